/*
 * Declares the Retrofit search endpoints and supplies the base ApiBuilder with the service
 * interface, a mock implementation and a Gson instance. Element search uses the search path.
 * Issue-type and user search share the simplesearch path and differ only in the query parameters
 * the caller builds.
 */
package com.rallavia.searchlib.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.rallavia.searchlib.network.model.ImpElementSearchResponse;
import com.rallavia.searchlib.network.model.IssueTypeSearchResponse;
import com.rallavia.searchlib.network.model.UserSearchResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class SearchApiBuilder extends ApiBuilder<SearchApiBuilder.SearchApi> {
    /**
     * SearchObjectApiImpl passes this ID to NetworkRequest.create to obtain this service.
     */
    public static final int SEARCH_API_ID = 161284;
    private static final String SEARCH_API_URL = "/rest/search/v1/simplesearch";
    private static final String SEARCH_IMPACT_ELEMENT_API_URL = "/rest/search/v1/search";

    /**
     * Each method returns void and takes a Callback, so Retrofit runs the request asynchronously
     * and reports through the callback. The query map becomes the URL query string.
     */
    public interface SearchApi {
        @GET(SEARCH_IMPACT_ELEMENT_API_URL)
        void getImpElementSearchResults(@QueryMap Map<String, String> queryParams, Callback<ImpElementSearchResponse> callback);

        @GET(SEARCH_API_URL)
        void getIssueTypeSearchResults(@QueryMap Map<String, String> queryParams, Callback<IssueTypeSearchResponse> callback);

        @GET(SEARCH_API_URL)
        void getUserSearchResults(@QueryMap Map<String, String> queryParams, Callback<UserSearchResponse> callback);

    }

    @Override
    protected SearchApi getMockInstance() {
        return new MockSearchApi();
    }

    @Override
    protected Class<SearchApi> getService() {
        return SearchApi.class;
    }

    /**
     * Static, so every builder shares one instance, including those the mock creates only to call
     * getGson. Date fields use DateDeserializer, and serializeNulls keeps null fields when writing
     * JSON.
     */
    private static Gson sGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .serializeNulls()
            .create();

    @Override
    public Gson getGson() {
        return sGson;
    }
}
