/*
 * Shows one insight report as tabs in a ViewPager. It reads the report's title, positive and
 * negative insight types, and a filter query from its arguments in onCreate, and hands the types
 * and query to a pager adapter once the view exists. The title, when present, replaces the
 * activity title.
 */
package com.rallavia.insights.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.insights.R;
import com.rallavia.insights.adapter.InsightsPagerAdapter;
import com.rallavia.insights.model.Tuple;
import com.rallavia.insights.model.report.InsightReport;
import com.rallavia.insights.model.report.InsightType;
import com.rallavia.shipments.network.request.CustomFilterQuery;

public class InsightsTabFragment extends BaseFragment {

    private static final String FLAG_TITLE = "flag_title";
    private static final String FLAG_POSITIVE = "flag_positive";
    private static final String FLAG_NEGATIVE = "flag_negative";
    private static final String FLAG_CUSTOM_FILTER_QUERY = "flag_custom_filter_query";

    private CustomFilterQuery mQuery;
    private InsightsPagerAdapter mAdapter;
    private Tuple<InsightType, InsightType> insightTuple;

    public static InsightsTabFragment newInstance(final Bundle args) {
        InsightsTabFragment insightsFragment = new InsightsTabFragment();
        insightsFragment.setArguments(args);
        return insightsFragment;
    }

    /**
     * Packs the report's label, both insight types and the query under the keys that
     * checkIntentData reads back.
     */
    public static InsightsTabFragment newInstance(final InsightReport report, final CustomFilterQuery query) {
        Bundle args = new Bundle();
        args.putString(FLAG_TITLE, report.getLabel());
        args.putParcelable(FLAG_POSITIVE, report.getPositive());
        args.putParcelable(FLAG_NEGATIVE, report.getNegative());
        args.putParcelable(FLAG_CUSTOM_FILTER_QUERY, query);

        InsightsTabFragment insightsFragment = new InsightsTabFragment();
        insightsFragment.setArguments(args);
        return insightsFragment;
    }

    /**
     * Runs in onCreate, so arguments from either newInstance must include both types and the
     * query.
     */
    private void checkIntentData() {
        Bundle args = getArguments();

        InsightType positive = args.getParcelable(FLAG_POSITIVE);
        InsightType negative = args.getParcelable(FLAG_NEGATIVE);
        mQuery = args.getParcelable(FLAG_CUSTOM_FILTER_QUERY);

        assert (positive != null && negative != null && mQuery != null);
        // The tuple puts the negative type first and the positive second.
        insightTuple = Tuple.of(negative, positive);

        setTitle(args.getString(FLAG_TITLE));
    }

    private void initViews(View view) {
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // The adapter is created once and reused when the view is recreated, keeping the
        // fragment's child pages tied to the same adapter.
        if(mAdapter == null) {
            mAdapter = new InsightsPagerAdapter(getChildFragmentManager(),
                    mQuery,
                    insightTuple);
        }

        viewPager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them
        // during swipes.
        viewPager.setOffscreenPageLimit(2);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A null or empty title leaves the activity title unchanged.
     */
    private void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            getActivity().setTitle(title);
        }
    }

    @Override
    protected String getScreenName() {
        return "InsightDetails";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkIntentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs_with_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);

    }

}
