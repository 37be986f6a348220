/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for filter endpoints. It has two URL
 * families. Shared filters put the service name before the version. App filters put the version
 * before the application name, and they cover filter lists, per-context filters and settings, in
 * both synchronous and asynchronous forms.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.filters.Context;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockFilterApi;
import com.rallavia.common.network.response.FilterResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

public class FilterApiBuilder extends ApiBuilder<FilterApiBuilder.FilterApi> {

    /**
     * One default Gson is shared by all instances and used for both FilterResponse types and the
     * Context body.
     */
    private static Gson gson = new GsonBuilder().create();

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected FilterApi getMockInstance() {
        return new MockFilterApi();
    }

    @Override
    protected Class<FilterApi> getService() {
        return FilterApi.class;
    }

    /**
     * Retrofit binds path values by name, so argument order need not match URL order. In the
     * app-level methods, applicationName comes first in the signature, yet version comes first in
     * the URL.
     */
    public interface FilterApi {

        // ---------------- Shared Filter API --------------------

        @GET("/rest/{commonServiceName}/{version}/filters/{contextName}")
        void getSharedFiltersAsync(@Path("commonServiceName") String commonServiceName,
                                   @Path("version") String version,
                                   @Path("contextName") String contextName,
                                   Callback<com.rallavia.common.filters.v2.FilterResponse> callback);


        /**
         * This PUTs a v2 FilterResponse to the same URL the shared GET reads. The callback gets
         * the raw Response, so the caller decides how to read the reply.
         */
        @PUT("/rest/{commonServiceName}/{version}/filters/{contextName}")
        void putSharedFilters(@Path("commonServiceName") String commonServiceName,
                              @Path("version") String version,
                              @Path("contextName") String contextName,
                              @Body com.rallavia.common.filters.v2.FilterResponse filterResponse,
                              Callback<Response> filterPut);

        // -------------------------------------------------------



        @GET("/rest/{version}/{applicationName}/filters")
        void getFiltersAsync(@Path("applicationName") String applicationName,
                             @Path("version") String version,
                             Callback<FilterResponse> callback);

        /**
         * This overloads getFiltersAsync by adding contextName. The extra argument selects the
         * per-context path and the v2 FilterResponse result, not the older one.
         */
        @GET("/rest/{version}/{applicationName}/filters/{contextName}")
        void getFiltersAsync(@Path("applicationName") String applicationName,
                             @Path("version") String version,
                             @Path("contextName") String contextName,
                             Callback<com.rallavia.common.filters.v2.FilterResponse> callback);

        /**
         * This is synchronous: it returns the parsed response on the calling thread and throws on
         * failure. On Android it must stay off the main thread.
         */
        @GET("/rest/{version}/{applicationName}/filters")
        FilterResponse getFilters(@Path("applicationName") String applicationName,
                                  @Path("version") String version);

        /**
         * This blocking form shares the settings path with getFiltersSettingsAsync below.
         */
        @GET("/rest/{version}/{applicationName}/filters/settings")
        FilterResponse getFiltersSettings(@Path("applicationName") String applicationName,
                                          @Path("version") String version);

        @GET("/rest/{version}/{applicationName}/filters/settings")
        void getFiltersSettingsAsync(@Path("applicationName") String applicationName,
                                     @Path("version") String version,
                                     Callback<FilterResponse> callback);

        /**
         * A Context is sent as the body, and the reply is parsed as the older FilterResponse.
         */
        @PUT("/rest/{version}/{applicationName}/filters/settings")
        void setFiltersSettings(@Path("applicationName") String applicationName,
                                @Path("version") String version,
                                @Body Context body,
                                Callback<FilterResponse> response);

        /**
         * This PUT uses the same URL as the per-context getFiltersAsync and sends a v2
         * FilterResponse; the reply comes back as a raw Response.
         */
        @PUT("/rest/{version}/{applicationName}/filters/{contextName}")
        void putFilters(@Path("applicationName") String applicationName,
                        @Path("version") String version,
                        @Path("contextName") String contextName,
                        @Body com.rallavia.common.filters.v2.FilterResponse filterResponse,
                        Callback<Response> filterPut);
    }
}
