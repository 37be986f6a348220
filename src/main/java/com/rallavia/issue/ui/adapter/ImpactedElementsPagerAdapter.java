/*
 * Supplies one ImpactedElementsFragment page per tab name, each built from that tab name and the
 * shared filter value. Tab names are matched ignoring case, both for titles and for indexOfTab
 * lookups.
 */
package com.rallavia.issue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rallavia.issue.ui.fragment.ImpactedElementsFragment;

import java.util.ArrayList;

public class ImpactedElementsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> tabs;
    private String filterValue;

    public ImpactedElementsPagerAdapter(FragmentManager fm, ArrayList<String> tabs, String filterValue) {
        super(fm);
        this.tabs = tabs;
        this.filterValue = filterValue;
    }

    /**
     * Returns the first tab whose name matches ignoring case, or 0 when none matches, so an
     * unknown name selects the first page instead of failing.
     */
    public final int indexOfTab(String tabName) {
        for(int i = 0; i < tabs.size(); i++) {
            if(tabs.get(i).equalsIgnoreCase(tabName)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final Fragment getItem(int position) {
        String type = tabs.get(position);

        // A new fragment is created on each call, and the state pager adapter decides when pages
        // are destroyed and recreated.
        return ImpactedElementsFragment.newInstance(type, filterValue);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Names other than the three known tabs are also shown as All.
        if(tabs.get(position).equalsIgnoreCase("TAB_SITE")) {
            return "Companies/Sites";
        } else if(tabs.get(position).equalsIgnoreCase("TAB_SHIPMENT")) {
            return "Shipments";
        } else if(tabs.get(position).equalsIgnoreCase("TAB_ALL")) {
            return "All";
        } else {
            return "All";
        }
    }
}
