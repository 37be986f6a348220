/*
 * Abstract base for navigation menu entries: it stores a fixed integer id and a title, and
 * subclasses supply the view type, whether the entry is selectable and a font file name.
 */
package com.rallavia.common.ui.menunavigation;

public abstract class BaseNavigationItem {

    private final int itemId;
    private String title;

    public BaseNavigationItem(int navigationItemId, String title) {
        this.itemId = navigationItemId;
        this.title = title;
    }

    public abstract int getViewType();

    public abstract boolean isSelectable();

    public final String getTitle() {
        return title;
    }

    public final int getItemId() {
        return itemId;
    }

    public abstract String getFontName();

}
