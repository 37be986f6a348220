/*
 * Shows a site's details as swipeable tabs. onCreate reads the "SiteId", "riskDetailId" and
 * "GeoLocation" extras, passes them as they are (null when absent) to SiteDetailPagerAdapter, and
 * binds SlidingTabLayout to the pager so tab titles follow the pages.
 */
package com.rallavia.site.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.common.ui.activity.BaseActivity;
import com.rallavia.common.ui.view.SlidingTabLayout;
import com.rallavia.site.adapter.SiteDetailPagerAdapter;
import com.rallavia.transport.R;

/**
 * Slider activity for showing the details of a site.
 */
public class SiteDetailActivity extends BaseActivity {
    private ViewPager viewPager;
    private GeoLocation geoLocation;
    private SlidingTabLayout tabLayout;
    private String siteId;
    private String screenName = "Site";
    private String riskDetailId;

    @Override
    protected String getScreenName() {
        return screenName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        siteId = getIntent().getStringExtra("SiteId");
        riskDetailId = getIntent().getStringExtra("riskDetailId");
        geoLocation = getIntent().getParcelableExtra("GeoLocation");
        setContentView(R.layout.activity_site_details);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);

        tabLayout = (SlidingTabLayout) findViewById(android.R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to two pages on each side of the current one in memory, so swiping between
        // nearby tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        SiteDetailPagerAdapter pagerAdapter = new SiteDetailPagerAdapter(SiteDetailActivity.this, geoLocation, siteId, riskDetailId);
        viewPager.setAdapter(pagerAdapter);
        // Called after the adapter is set, so the tab strip can read the page titles from it.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply closes this screen and returns to the previous activity on the back stack.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
