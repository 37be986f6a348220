/*
 * Navigation entry that cannot be selected, with view type 2 and a condensed semibold font file
 * name.
 */
package com.rallavia.common.ui.menunavigation;

public class NavigationDrawerUserSection extends BaseNavigationItem {

    public NavigationDrawerUserSection(int navigationItemId, String title) {
        // The navigationItemId argument is not used; every instance gets item id -1.
        super(-1, title);
    }

    @Override
    public final int getViewType() {
        return 2;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }


    @Override
    public final String getFontName() {
        return "ProximaNovaCond-Semibold.otf";
    }
}
