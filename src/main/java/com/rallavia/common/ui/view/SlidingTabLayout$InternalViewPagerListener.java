/*
 * Passes ViewPager page changes on to its SlidingTabLayout. While the user swipes, it moves the
 * strip's indicator and the scroll position by the fractional offset. When a page is selected, it
 * snaps them to that page only if no scroll is in progress. Each event is then forwarded to the
 * layout's page-change delegate, which getPageChangeDelegate returns as null.
 */
package com.rallavia.common.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class SlidingTabLayout$InternalViewPagerListener implements ViewPager.OnPageChangeListener {
    /**
     * Last state received in onPageScrollStateChanged; it starts at 0, the value of
     * SCROLL_STATE_IDLE, so a selection made before any scroll snaps at once.
     */
    private int scrollState;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = layout.tabStrip.getChildCount();
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        layout.tabStrip.setIndicatorPosition(position, positionOffset);

        View selectedTitle = layout.tabStrip.getChildAt(position);
        // Example: at offset 0.5 from a 200 px wide tab, the strip scrolls an extra 100 px.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        layout.scrollToTab(position, extraOffset);

        if (SlidingTabLayout.getPageChangeDelegate(layout) != null) {
            SlidingTabLayout.getPageChangeDelegate(layout).onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (SlidingTabLayout.getPageChangeDelegate(layout) != null) {
            SlidingTabLayout.getPageChangeDelegate(layout).onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle, onPageScrolled already places the indicator, so snapping here
        // as well would make it jump.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            layout.tabStrip.setIndicatorPosition(position, 0f);
            layout.scrollToTab(position, 0);
        }

        if (SlidingTabLayout.getPageChangeDelegate(layout) != null) {
            SlidingTabLayout.getPageChangeDelegate(layout).onPageSelected(position);
        }
    }
    private SlidingTabLayout layout;
    SlidingTabLayout$InternalViewPagerListener(SlidingTabLayout layout) {
        this.layout = layout;
    }
}
