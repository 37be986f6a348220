/*
 * Builds one feed fragment per navigation tab and tracks which page is selected, so each page can
 * be told whether it is showing. Pages are recorded in pageItems as they are created or restored.
 * setSelectedPage notifies the pages already recorded, and instantiateItem notifies each page as
 * it is attached, using the stored selectedIndex.
 */
package com.rallavia.shipments.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.rallavia.common.AppNavigation;
import com.rallavia.shipments.ui.adapter.interfaces.ViewPagerItem;
import com.rallavia.shipments.ui.fragments.feed.filter.ShipmentFragment;

public class ShipmentPagerAdapter extends FragmentPagerAdapter {

    private AppNavigation.TabItem[] tabs;

    /**
     * Parallel to tabs; a null slot is a page not yet instantiated. Every page must implement
     * ViewPagerItem, or the cast in instantiateItem fails.
     */
    private ViewPagerItem[] pageItems;

    private String feedKey;

    /**
     * Defaults to 0, so before setSelectedPage is called the first page counts as selected.
     */
    private int selectedIndex;

    public ShipmentPagerAdapter(FragmentManager fm, AppNavigation.TabItem[] tabs, String feedKey) {
        super(fm);
        this.tabs = tabs;
        pageItems = new ViewPagerItem[tabs.length];
        this.feedKey = feedKey;
    }

    /**
     * Notifies every page made so far, not just the selected one: the page at index gets
     * onSelected and all others get onHidden. Pages made later are told in instantiateItem.
     */
    public final void setSelectedPage(int index) {
        selectedIndex = index;
        for (int i = 0; i < pageItems.length; i++) {
            if (pageItems[i] == null) {
                continue;
            }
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
        // The flag is false only for the first tab; each page gets its tab's context path and the
        // shared feed key.
        ShipmentFragment fragment = ShipmentFragment.newInstance(position != 0, tabs[position].getContextPath(), feedKey);
        pageItems[position] = fragment;
        return fragment;
    }

    /**
     * Also reached for pages the fragment manager restored, which getItem never sees.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        pageItems[position] = (ViewPagerItem) item;
        if (position == selectedIndex) {
            pageItems[position].onSelected();
        } else {
            pageItems[position].onHidden();
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].getName();
    }
}
