package com.rallavia.shipments.ui.adapter.interfaces;

/**
 * Implemented by pager pages that react to becoming visible or hidden.
 */
public interface ViewPagerItem {
    /**
     * Called when this page becomes the selected page.
     */
    void onSelected();

    /**
     * Called when another page becomes the selected page.
     */
    void onHidden();
}
