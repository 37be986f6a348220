/*
 * Serves a fixed two-page pager of insight detail fragments. Page 0 uses the tuple's first type
 * and any other position uses the second. Each fragment receives that type's id and the shared
 * query as arguments, and page titles come from the type's label resource.
 */
package com.rallavia.insights.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rallavia.common.BaseApplication;
import com.rallavia.insights.fragment.InsightDetailsFragment;
import com.rallavia.insights.model.Tuple;
import com.rallavia.insights.model.report.InsightType;
import com.rallavia.shipments.network.request.CustomFilterQuery;

public class InsightsPagerAdapter extends FragmentPagerAdapter {

    private CustomFilterQuery mQuery;
    private Tuple<InsightType, InsightType> mTuple;


    public InsightsPagerAdapter(FragmentManager fm, CustomFilterQuery query, Tuple<InsightType,
            InsightType> tuple) {
        super(fm);
        mTuple = tuple;
        mQuery = query;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return InsightDetailsFragment.newInstance(generateBundle(position));
    }

    private Bundle generateBundle(int position) {
        Bundle bundle = new Bundle();

        // Any position other than 0 maps to the second type, matching getCount of 2.
        InsightType type = position == 0 ? mTuple.first : mTuple.second;
        bundle.putString("flag_report_id", type.getId());
        bundle.putParcelable("flag_query", mQuery);
        return bundle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        InsightType type = position == 0 ? mTuple.first : mTuple.second;
        return getString(type.getLabelResId());
    }
    private String getString(int resId) {
        // Resolves strings through the application instance rather than a context passed in.
        return BaseApplication.getInstance().getString(resId);
    }
}
