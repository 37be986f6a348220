package com.rallavia.common.ui.view;

import android.view.View;

/**
 * Switches the pager to the clicked tab.
 */
class SlidingTabLayout$TabClickListener implements View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            // Compared by identity; a view that is not a tab is ignored.
            if (v == layout.tabStrip.getChildAt(i)) {
                layout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
    private SlidingTabLayout layout;
    SlidingTabLayout$TabClickListener(SlidingTabLayout layout) {
        this.layout = layout;
    }
}
