/*
 * Supplies the base ApiBuilder with the Retrofit service interface for the analytics event
 * endpoints, no mock instance, and one Gson instance shared by all builders.
 */
package com.rallavia.common.analytics;

import com.rallavia.common.network.ApiBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.POST;

public class ElementumAnalyticsApiBuilder extends ApiBuilder<ElementumAnalyticsApiBuilder.ElementumAnalyticsRestAdapter> {

    private static Gson sGson = new GsonBuilder().create();

    @Override
    protected Class<ElementumAnalyticsRestAdapter> getService() {
        return ElementumAnalyticsRestAdapter.class;
    }

    @Override
    protected ElementumAnalyticsRestAdapter getMockInstance() {
        return null;
    }

    @Override
    public Gson getGson() {
        return sGson;
    }

    /**
     * Both calls are asynchronous and report through the ResponseCallback. ElementumAnalytics
     * posts its whole queue through the batch path as one array.
     */
    public interface ElementumAnalyticsRestAdapter {

        @POST("/rest/v1/bimevents")
        void sendLogRecord(@Body AnalyticsData event, ResponseCallback callback);

        @POST("/rest/v1/bimevents/batch")
        void sendLogRecords(@Body AnalyticsData[] event, ResponseCallback callback);

    }

}
