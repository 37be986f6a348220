/*
 * Horizontally scrolling tab bar bound to a ViewPager. setViewPager builds one styled text tab for
 * each adapter page inside a SlidingTabStrip and attaches the listeners. The internal pager
 * listener moves the strip indicator and calls scrollToTab as pages change. The click listener
 * sets the pager's current item to the tapped tab, so tab index and page index must match.
 * scrollToTab keeps the selected tab a density-scaled margin from the left edge.
 */
package com.rallavia.common.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Scroll offset for tabs, in dp.
     */
    private final static int TAB_SCROLL_OFFSET_DPS = 24;

    /**
     * The only child of this scroll view; package-private so the listeners can read its children
     * and move its indicator.
     */
    final SlidingTabStrip tabStrip;
    private int tabScrollOffset;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        // Converts the dp offset to pixels; for example, 24 dp at density 2.0 gives 48 px.
        tabScrollOffset
                = (int) (TAB_SCROLL_OFFSET_DPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // With wrap-content width the strip can grow wider than this view and scroll, and
        // setFillViewport stretches it when the tabs are narrower.
        this.addView(tabStrip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab whose left edge is at 300 px, plus 50 px of swipe offset, targets 350
            // px, and the 48 px margin below brings this to 302 px.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Listener the internal pager listener forwards to; none is set.
     */
    static ViewPager.OnPageChangeListener getPageChangeDelegate(SlidingTabLayout layout) {
        return null;
    }

    public final void setViewPager(ViewPager vp) {
        // Old tabs are cleared first, so a rebind or a null pager leaves no stale tabs.
        tabStrip.removeAllViews();

        // Removing the previous listener stops the old pager from moving this strip.
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = null;
        this.viewPager = vp;
        if (vp != null) {
            pageListener = new SlidingTabLayout$InternalViewPagerListener(this);
            vp.addOnPageChangeListener(pageListener);
            // Read through the field that now holds vp; the pager must already have an adapter
            // set.
            final PagerAdapter adapter = viewPager.getAdapter();

            final SlidingTabLayout$TabClickListener tabClickListener = new SlidingTabLayout$TabClickListener(this);

            // Tabs are added in adapter order, which the click listener relies on to map a clicked
            // view back to page i.
            for (int i = 0; i < adapter.getCount(); i++) {

                Context myContext = getContext();

                StyledTextView myTab = new StyledTextView(myContext);
                myTab.setGravity(Gravity.CENTER);
                myTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                myTab.setTextAppearance(myContext, R.style.PagerTabStripText);
                LinearLayout.LayoutParams baseParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
                myTab.setSingleLine();
                myTab.setLayoutParams(baseParams);
                Boolean.valueOf(false);
                myTab.loadFont(myContext, "ProximaNovaSCond-Semibold.ttf");
                // Resolves the theme's selectable item background so taps on a tab show the
                // platform touch feedback.
                TypedValue outValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                myTab.setBackgroundResource(outValue.resourceId);
                myTab.setAllCaps(true);
                int myPadding = (int) (16 * getResources().getDisplayMetrics().density);
                myTab.setPadding(myPadding, myPadding, myPadding, myPadding);
                CharSequence title = adapter.getPageTitle(i);

                ((TextView) myTab).setText(title);
                myTab.setOnClickListener(tabClickListener);

                tabStrip.addView(myTab);
            }
        }
    }

    /**
     * Scrolls the tab strip to the pager's current item.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once the view is attached, scrolls back to the pager's current page with no swipe
        // offset.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

}
