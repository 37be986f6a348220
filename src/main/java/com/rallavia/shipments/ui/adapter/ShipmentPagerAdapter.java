package com.rallavia.shipments.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rallavia.common.AppNavigation;
import com.rallavia.shipments.ui.adapter.interfaces.ViewPagerItem;
import com.rallavia.shipments.ui.fragments.feed.filter.ShipmentFragment;

/**
 * One shipment feed page per tab, all sharing the same feed key.
 */
public class ShipmentPagerAdapter extends FragmentPagerAdapter {

    private AppNavigation.TabItem[] tabs;

    private ViewPagerItem[] pageItems;

    private String feedKey;

    public ShipmentPagerAdapter(FragmentManager fm, AppNavigation.TabItem[] tabs, String feedKey) {
        super(fm);
        this.tabs = tabs;
        pageItems = new ViewPagerItem[tabs.length];
        this.feedKey = feedKey;
    }

    /**
     * Notifies every page, not just the selected one: the page at index gets onSelected and all
     * others get onHidden.
     */
    public final void setSelectedPage(int index) {
        for (int i = 0; i < pageItems.length; i++) {
            if (i == index) {
                pageItems[i].onSelected();
            } else {
                pageItems[i].onHidden();
            }
        }
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the first tab passes false as the first argument; every other tab passes true.
        ShipmentFragment fragment = ShipmentFragment.newInstance(position != 0, tabs[position].getContextPath(), feedKey);
        // Kept so setSelectedPage can reach this page's fragment.
        pageItems[position] = fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].getName();
    }
}
