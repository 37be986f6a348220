/*
 * Selectable navigation entry that adds an icon resource id to the inherited id and title, and
 * reports view type 0 and a regular font file name.
 */
package com.rallavia.common.ui.menunavigation;

public class NavigationDrawerItem extends BaseNavigationItem {

    private final int iconResId;

    public NavigationDrawerItem(int navigationItemId, String title, int iconResId) {
        super(navigationItemId, title);
        this.iconResId = iconResId;
    }

    @Override
    public final int getViewType() {
        // The user section subclass reports view type 2, so the two subclasses can be told apart
        // by this value.
        return 0;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final String getFontName() {
        return "ProximaNova-Regular.ttf";
    }

    public final int getIconResId() {
        return iconResId;
    }
}
