/*
 * Loads insight shipments in two steps: requestShipments posts the view's custom query for the
 * insight type, and the returned id is stored and then used to fetch shipments through
 * loadShipments. The request map is built once, from the view's intent URI query when one exists
 * and otherwise from the stored custom query id, and later loads merge new parameters into that
 * same map. Each subscriber registers itself with the presenter when created and removes itself on
 * completion, so destroyResources can unsubscribe those still pending. Errors go to the view's
 * failure callback.
 */
package com.rallavia.insights.ui.presenter;

import android.net.Uri;
import android.support.v4.util.ArrayMap;

import com.rallavia.insights.network.api.InsightsApiInteractor;
import com.rallavia.shipments.network.DefaultSubscriber;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.rallavia.shipments.ui.presenter.customquery.ShipmentListPresenter;
import com.rallavia.shipments.ui.views.customquery.ShipmentListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class InsightShipmentsPresenter implements ShipmentListPresenter {

    final ShipmentListView mShipmentView;
    /**
     * Subscribers that have not completed; shared with the nested subscriber classes.
     */
    List<Subscriber> mSubscriberList = new ArrayList<>();
    private final InsightsApiInteractor mApiInteractor;
    private final String mInsightType;
    /**
     * Built lazily on the first load and reused, so keys from earlier calls persist.
     */
    private Map<String, String> mQueryParamsMap;
    private String mCustomQueryId;

    public InsightShipmentsPresenter(ShipmentListView shipmentView, String insightType, InsightsApiInteractor networkInteractor) {
        mShipmentView = shipmentView;
        mApiInteractor = networkInteractor;
        mInsightType = insightType;
    }

    /**
     * Intent URI parameters take priority, and the URI is cleared afterwards so later builds do
     * not read it again; without a URI the map holds only customQueryId.
     */
    private Map<String, String> generateRequestParams() {
        Map<String, String> params;

        params = new ArrayMap<>();

        Uri shipmentUri = mShipmentView.getIntentData();

        if (shipmentUri != null) {
            for (String key : shipmentUri.getQueryParameterNames()) {
                params.put(key, shipmentUri.getQueryParameter(key));
            }
            mShipmentView.clearIntentData();
        } else {
            params.put("customQueryId", mCustomQueryId);
        }
        return params;
    }

    final void setCustomQueryId(String customQueryId) {
        mCustomQueryId = customQueryId;
        // Touches the cached map only when it was built around customQueryId, so a map taken from
        // an intent URI is not given that key.
        if (mQueryParamsMap != null && mQueryParamsMap.containsKey("customQueryId")) {
            mQueryParamsMap.put("customQueryId", customQueryId);
        }
    }

    @Override
    public void destroyResources() {
        for (Subscriber subscriber : mSubscriberList) {
            subscriber.unsubscribe();
        }
        mSubscriberList.clear();
    }

    @Override
    public void loadShipments(Map<String, String> requestParams) {
        // Later calls overwrite matching keys with requestParams and leave every other key in
        // place.
        if (mQueryParamsMap == null) mQueryParamsMap = generateRequestParams();

        mQueryParamsMap.putAll(requestParams);

        mApiInteractor.loadInsight(mQueryParamsMap, new ShipmentsSubscriber(this));
    }


    @Override
    public void requestShipments(Map<String, String> requestParams) {
        // The query id comes back through CustomQuerySubscriber, which carries requestParams on to
        // loadShipments.
        mApiInteractor.requestInsight(mShipmentView.getCustomQueryRequest(), mInsightType,
                new CustomQuerySubscriber(this, requestParams));
    }

    abstract static class BaseShipmentSubscriber<T> extends DefaultSubscriber<T> {
        final InsightShipmentsPresenter presenter;

        BaseShipmentSubscriber(InsightShipmentsPresenter presenter) {
            this.presenter = presenter;
            // Registering in the constructor lets destroyResources reach any subscriber that is
            // still pending.
            this.presenter.mSubscriberList.add(this);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            presenter.mSubscriberList.remove(this);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The view is told of the failure after the base handling runs.
            presenter.mShipmentView.onShipmentsFailed(e);
        }
    }

    final static class CustomQuerySubscriber extends BaseShipmentSubscriber<CustomQueryId> {

        private final Map<String, String> mParams;

        CustomQuerySubscriber(InsightShipmentsPresenter presenter, Map<String, String> requestParams) {
            super(presenter);
            mParams = requestParams;
        }

        @Override
        public final void onNext(CustomQueryId customQueryId) {
            // The id must be stored before loading, since a first load without intent data reads
            // mCustomQueryId when building the map.
            presenter.setCustomQueryId(customQueryId.id);
            presenter.loadShipments(mParams);
        }
    }

    final static class ShipmentsSubscriber extends BaseShipmentSubscriber<ShipmentsResponse> {

        ShipmentsSubscriber(InsightShipmentsPresenter presenter) {
            super(presenter);
        }

        @Override
        public final void onNext(ShipmentsResponse shipmentsResponse) {
            // Passes the response straight to the view.
            presenter.mShipmentView.onShipmentsDownloaded(shipmentsResponse);
        }
    }
}
