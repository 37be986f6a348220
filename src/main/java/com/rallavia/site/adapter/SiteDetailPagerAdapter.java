/*
 * Builds a three-tab pager for one site: overview, products and parts. The constructor stores the
 * site id, enterprise id and location, then builds every fragment at once. As a result, getItem
 * hands back the same instances each time, while getCount and getPageTitle both read the same
 * title list.
 */
package com.rallavia.site.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.site.ui.fragment.PartListFragment;
import com.rallavia.site.ui.fragment.ProductListFragment;
import com.rallavia.site.ui.fragment.SiteDetailFragment;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class SiteDetailPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private GeoLocation geoLocation;
    private String siteBid;
    private String enterpriseBid;
    /**
     * Tab order is this list's order, and each entry's index picks its fragment branch in
     * initPages.
     */
    private ArrayList<Integer> tabTitleIds = new ArrayList<>();
    private Fragment[] fragments;

    public SiteDetailPagerAdapter(final AppCompatActivity activity, final GeoLocation geoLocation, final String siteBid, final String enterpriseBid) {
        super(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager();
        context = activity;
        this.siteBid = siteBid;
        this.enterpriseBid = enterpriseBid;
        this.geoLocation = geoLocation;
        initPages();
    }

    private void initPages() {
        tabTitleIds.add(R.string.overview);
        tabTitleIds.add(R.string.products);
        tabTitleIds.add(R.string.parts);
        fragments = new Fragment[tabTitleIds.size()];
        for (int i = 0; i < tabTitleIds.size(); i++) {
            // Index 0 gets the location for the overview, and indices 1 and 2 get both ids; an
            // index past 2 would get a null fragment, so a new title needs its own branch here.
            fragments[i] = i == 0 ? SiteDetailFragment.newInstance(context, siteBid, geoLocation) :
                    i == 1 ? ProductListFragment.newInstance(context, siteBid, enterpriseBid) :
                    i == 2 ? PartListFragment.newInstance(context, siteBid, enterpriseBid) : null;
        }
    }

    @Override
    public int getCount() {
        return tabTitleIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int index) {
        // Title entries are string resource ids, turned into text through the activity context.
        int tabResId = tabTitleIds.get(index);
        return context.getString(tabResId);
    }
}
