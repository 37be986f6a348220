/*
 * Hosts a shipment list filtered by one insight report. It reads a report id and a parcelable
 * filter query from its arguments, passes the id to an insights-backed presenter and hands the
 * query to the base shipment fragment. createPresenter uses the value that readExtras stores, so
 * the arguments have to be read first.
 */
package com.rallavia.insights.fragment;

import android.os.Bundle;

import com.rallavia.insights.network.api.InsightsApiInteractor;
import com.rallavia.insights.ui.presenter.InsightShipmentsPresenter;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.ui.fragments.feed.customquery.BaseShipmentFragment;
import com.rallavia.shipments.ui.presenter.customquery.ShipmentListPresenter;

public class InsightDetailsFragment extends BaseShipmentFragment {

    public static final String FLAG_REPORT_ID = "flag_report_id";
    public static final String FLAG_QUERY = "flag_query";

    private String mInsightType;
    private CustomFilterQuery mQuery;

    public static InsightDetailsFragment newInstance(Bundle args) {
        InsightDetailsFragment instance = new InsightDetailsFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected ShipmentListPresenter createPresenter() {
        return new InsightShipmentsPresenter(this, mInsightType, new InsightsApiInteractor());
    }

    @Override
    public CustomFilterQuery getCustomQueryRequest() {
        return mQuery;
    }

    /**
     * Throws when no arguments were set, so the fragment must be built through newInstance with a
     * Bundle that holds FLAG_REPORT_ID and FLAG_QUERY.
     */
    @Override
    protected void readExtras() {
        Bundle args = getArguments();
        if(args == null) {
            throw new IllegalArgumentException("Args can't be null");
        }

        mInsightType = args.getString(FLAG_REPORT_ID);
        mQuery = args.getParcelable(FLAG_QUERY);
    }
}
