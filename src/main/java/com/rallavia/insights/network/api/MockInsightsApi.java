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
     * Reads the asset named after the custom query id, which is the insight type (see below); the
     * paging params are ignored, so every page request returns the same asset.
     */
    @Override
    public Observable<Insight> observeInsight(@QueryMap final Map<String, String> params) {
        return new MockObservable<>(mContext, "mock/insights/" + params.get("customQueryId") + ".json", mGson, Insight.class);
    }

    /**
     * Ignores the body. The custom query id is the insight type itself, so observeInsight can
     * serve the asset of that type's KPI family.
     */
    @Override
    public Observable<CustomQueryId> observeInsightCustomQueryId(@Path("insightsType") final String insightsType,
                                                                 @Body final CustomFilterQuery body) {
        CustomQueryId customQueryId = new CustomQueryId();
        customQueryId.id = insightsType;
        return Observable.just(customQueryId);
    }
}
