package com.rallavia.insights.network.api;

import android.content.Context;

import com.rallavia.common.network.MockApi;
import com.rallavia.common.network.MockObservable;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.insights.model.Insight;
import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.insights.network.filter.FiltersResponse;
import com.rallavia.insights.network.filter.InsightFilterResponse;
import com.rallavia.insights.network.models.HeaderResponse;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * Serves bundled JSON assets through the insights Gson, so parsing matches the real adapters. Only
 * getFilters, getHeader, getInsightFilters, getSharingUrl and the two Observable methods read assets.
 */
class MockInsightsApi extends MockApi<InsightsApi> implements InsightsApi {

    private static final String INSIGHTS_RESPONSE = "mock/insights/get_insights_customQuery_response.json";
    private static final List<String> TYPES_WITH_OWN_ASSET = Arrays.asList("notDeliveredYesterday", "lateArrival", "carrierBadData");
    public static final String CUSTOM_QUERIES_RESPONSE = "mock/shipments/default/post_shipments_customQueries_response.json";
    private Gson mGson = new InsightsApiBuilder().getGson();

    public MockInsightsApi(final InsightsApi api, final Context context) {
        super(api, context);
    }

    /**
     * Calls success before returning, with the parsed asset and newOK().
     */
    @Override
    public void getFilters(final Callback<FiltersResponse> callback) {
        callback.success(CommonUtils.parseAssetJson(mContext, "mock/shipments/default/get_shipments_filters_response.json",
                mGson, FiltersResponse.class), newOK());
    }

    @Override
    public void getHeader(final Callback<HeaderResponse> response) {
        response.success(CommonUtils.parseAssetJson(mContext, "mock/current_user.json", mGson, HeaderResponse.class), newOK());
    }

    @Override
    public void getInsight(@QueryMap final Map<String, String> params, final Callback<Insight> callback) {
        throw new NullPointerException();
    }

    @Override
    public void getInsightCustomQueryId(@Path("insightsType") final String insightsType, @Body final CustomFilterQuery body,
                                        final Callback<CustomQueryId> response) {
        throw new NullPointerException();
    }

    @Override
    public void getInsightFilters(@Query("customQueryId") final String customQueryId, final Callback<InsightFilterResponse> response) {
        response.success(CommonUtils.parseAssetJson(mContext, "mock/insights/get_insights_filters_response.json", mGson, InsightFilterResponse.class), newOK());
    }

    @Override
    public void getSharingUrl(@Path("customQueryId") final String customQueryId, @Body final String address,
                              final Callback<ShareShortURL> response) {
        response.success(CommonUtils.parseAssetJson(mContext, "mock/shortURL_response.json", mGson, ShareShortURL.class), newOK());
    }

    /**
     * Ignores params, so every page request returns the same asset, but for the report types in
     * TYPES_WITH_OWN_ASSET (see below).
     */
    @Override
    public Observable<Insight> observeInsight(@QueryMap final Map<String, String> params) {
        if (TYPES_WITH_OWN_ASSET.contains(params.get("customQueryId"))) {
            return new MockObservable<>(mContext, "mock/insights/" + params.get("customQueryId") + ".json", mGson, Insight.class);
        }
        return new MockObservable<>(mContext, INSIGHTS_RESPONSE, mGson, Insight.class);
    }

    /**
     * Ignores the body. Every report type gets the same shipments customQueries asset as its custom
     * query id, but the types in TYPES_WITH_OWN_ASSET: the insights asset carries only the shipping
     * KPI, which their cards can't bind, so their id is the type and observeInsight serves its asset.
     */
    @Override
    public Observable<CustomQueryId> observeInsightCustomQueryId(@Path("insightsType") final String insightsType,
                                                                 @Body final CustomFilterQuery body) {
        if (TYPES_WITH_OWN_ASSET.contains(insightsType)) {
            CustomQueryId customQueryId = new CustomQueryId();
            customQueryId.id = insightsType;
            return Observable.just(customQueryId);
        }
        return new MockObservable<>(mContext, "mock/shipments/default/post_shipments_customQueries_response.json",
                mGson, CustomQueryId.class);
    }
}
