/*
 * Declares the site endpoints for Retrofit and hands ApiBuilder the service interface, a shared
 * Gson and a mock implementation. Each endpoint is asynchronous: it returns nothing and delivers
 * the parsed body to the given Callback.
 */
package com.rallavia.site.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.site.network.mock.MockSiteRestAdapter;
import com.rallavia.site.network.model.Site;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class SitesApi extends ApiBuilder<SitesApi.SitesRestAdapter> {

    /**
     * One Gson, created once for the class, is shared by every instance and by the mock, which
     * parses through getGson.
     */
    private static Gson sGson = new GsonBuilder().create();

    @Override
    public Gson getGson() {
        return sGson;
    }

    @Override
    protected Class<SitesRestAdapter> getService() {
        return SitesRestAdapter.class;
    }

    @Override
    protected SitesRestAdapter getMockInstance() {
        return new MockSiteRestAdapter(this);
    }

    public interface SitesRestAdapter {

        /**
         * Products and parts take a site id in the path plus free-form query options, and both
         * come back as pages of plain strings.
         */
        @GET("/rest/v3/sites/{siteId}/products")
        void getProducts(@Path("siteId") String siteId,
                         @QueryMap Map<String, String> options,
                         Callback<PagedResponse<String>> callback);

        @GET("/rest/v3/sites/{siteId}/parts")
        void getParts(@Path("siteId") String siteId,
                      @QueryMap Map<String, String> options,
                      Callback<PagedResponse<String>> callback);

        /**
         * Sites are listed per feed item rather than per site; getSite fetches a single unpaged
         * Site.
         */
        @GET("/rest/v4/feedItems/{feedItemId}/sites")
        void getSites(@Path("feedItemId") String feedItemId,
                      @QueryMap Map<String, String> options,
                      Callback<PagedResponse<Site>> callback);

        @GET("/rest/v3/sites/{siteId}")
        void getSite(@Path("siteId") String siteId,
                     Callback<Site> callback);

    }
}
