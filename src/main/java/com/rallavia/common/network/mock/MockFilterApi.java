/*
 * Fakes the filter API. Only the context-aware getFiltersAsync returns real data: it parses
 * mock/products_filters.json and posts the result to the main thread after one second. The other
 * calls either return null or call success at once with a null body, apart from the two
 * shared-filter methods, whose bodies are empty.
 */
package com.rallavia.common.network.mock;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Context;
import com.rallavia.common.network.api.FilterApiBuilder;
import com.rallavia.common.network.response.FilterResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Path;

public class MockFilterApi implements FilterApiBuilder.FilterApi {

    @Override
    public FilterResponse getFilters(@Path("applicationName") String application, @Path("version") String version) {
        // The synchronous fetch has no data; the three-argument getFiltersAsync passes this null
        // on.
        return null;
    }

    @Override
    public void getFiltersAsync(@Path("applicationName") String application, @Path("version") String version, @Path("contextName") String context, final Callback<com.rallavia.common.filters.v2.FilterResponse> callback) {
        // Parsed at call time on the caller's thread, before the delay. It uses the Gson from a
        // new FilterApiBuilder rather than a plain Gson, so the asset is decoded with that
        // builder's configuration.
        final com.rallavia.common.filters.v2.FilterResponse response = CommonUtils.parseAssetJson(BaseApplication.getInstance().getBaseContext(),
                "mock/products_filters.json", new FilterApiBuilder().getGson(), com.rallavia.common.filters.v2.FilterResponse.class);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // Every call re-reads the asset, so each callback gets its own response object.
                callback.success(response, NetworkUtils.createEmptyResponse());

            }
        },1000);

    }

    @Override
    public void putFilters(@Path("applicationName") String application, @Path("version") String version, @Path("contextName") String contextName, @Body com.rallavia.common.filters.v2.FilterResponse body, Callback<Response> callback) {
        // Reports success immediately with a null body; the uploaded filters are not read or
        // stored.
        callback.success(null, NetworkUtils.createEmptyResponse());
    }

    @Override
    public FilterResponse getFiltersSettings(@Path("applicationName") String appName, @Path("version") String version) {
        // Returns null like getFilters, so callers of the synchronous settings fetch must handle a
        // null result.
        return null;
    }

    @Override
    public void getFiltersSettingsAsync(@Path("applicationName") String applicationName, @Path("version") String version, Callback<FilterResponse> callback) {
        // Unlike the other immediate replies, the Response argument is null here too, so a handler
        // that reads it must check for null.
        callback.success(null, null);
    }

    @Override
    public void setFiltersSettings(@Path("applicationName") String appName, @Path("version") String version, @Body Context body, Callback<FilterResponse> callback) {
        callback.success(null, NetworkUtils.createEmptyResponse());
    }

    @Override
    public void getFiltersAsync(@Path("applicationName") String applicationName, @Path("version") String version, Callback<FilterResponse> callback) {
        // Delegates to getFilters, which returns null, so the callback gets a null body and a null
        // Response before this method returns.
        callback.success(getFilters(applicationName, version), null);
    }

    @Override
    public void getSharedFiltersAsync(@Path("commonServiceName") String commonServiceName, @Path("version") String version, @Path("contextName") String contextName, Callback<com.rallavia.common.filters.v2.FilterResponse> callback) {

    }

    @Override
    public void putSharedFilters(@Path("commonServiceName") String commonServiceName, @Path("version") String version, @Path("contextName") String contextName, @Body com.rallavia.common.filters.v2.FilterResponse body, Callback<Response> callback) {

    }
}
