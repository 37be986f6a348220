/*
 * Turns a query string and a pagination map into Retrofit query parameters, then sends each search
 * through a NetworkRequest for the service registered under SEARCH_API_ID. The three methods
 * differ only in the category value and the endpoint they call. The caller's callback is handed to
 * Retrofit unchanged, so it receives the typed response or the error directly.
 */
package com.rallavia.searchlib.network.api;

import android.text.TextUtils;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.searchlib.interfaces.SearchObjectApi;
import com.rallavia.searchlib.network.model.ImpElementSearchResponse;
import com.rallavia.searchlib.network.model.IssueTypeSearchResponse;
import com.rallavia.searchlib.network.model.UserSearchResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;

public class SearchObjectApiImpl implements SearchObjectApi {

    private static final String QUERY = "q";
    private static final String HL = "hl";
    private static final String OFFSET = "offset";
    private static final String COUNT = "count";
    /**
     * Several categories are sent as one comma-separated value of the cat parameter.
     */
    private static final String CATEGORY_IMPACTED_ELEMENTS = "site,shipment";
    private static final String CATEGORY_ISSUE_TYPE = "issues.classification.type";
    private static final String CATEGORY_USER = "user";
    private static final String CATEGORY = "cat";
    private static final String HL_DEFAULT_VALUE = "em";

    /**
     * Always sets cat and hl=em, and sets q only when the query is non-null and non-empty. For
     * example, query "", pagination {offset: "20", count: "10"} and category user give {cat: user,
     * hl: em, offset: 20, count: 10}. A missing pagination key becomes the string "null", and a
     * null pagination map throws NullPointerException.
     */
    static Map<String, String> getQueryParams(String queryStr, HashMap<String, String> pagination, String category){
        Map<String, String> params = new HashMap<String, String>();
        params.put(CATEGORY, category);
        if(!TextUtils.isEmpty(queryStr)) {
            params.put(QUERY, queryStr);
        }
        params.put(HL, HL_DEFAULT_VALUE);
        params.put(OFFSET,String.valueOf(pagination.get(OFFSET)));
        params.put(COUNT,String.valueOf(pagination.get(COUNT)));
        return params;
    }

    @Override
    public void getImpElementSearchResults(final String queryStr, final HashMap<String, String> paginationParams, final Callback<ImpElementSearchResponse> callback) {
        // The parameters are built inside run, so the pagination map is read when NetworkRequest
        // invokes the action, not when this method is called.
        NetworkRequest.<SearchApiBuilder.SearchApi>create(SearchApiBuilder.SEARCH_API_ID)
                .setCallback(new NetworkRequest.Action<SearchApiBuilder.SearchApi>(){

                    @Override
                    public void run(SearchApiBuilder.SearchApi service) {
                        service.getImpElementSearchResults(getQueryParams(queryStr, paginationParams, CATEGORY_IMPACTED_ELEMENTS), callback);
                    }
                }).execute();
    }

    @Override
    public void getIssueTypeSearchResults(final String queryStr, final HashMap<String, String> paginationParams, final Callback<IssueTypeSearchResponse> callback) {
        NetworkRequest.<SearchApiBuilder.SearchApi>create(SearchApiBuilder.SEARCH_API_ID)
                .setCallback(new NetworkRequest.Action<SearchApiBuilder.SearchApi>(){

                    @Override
                    public void run(SearchApiBuilder.SearchApi service) {
                        service.getIssueTypeSearchResults(getQueryParams(queryStr, paginationParams, CATEGORY_ISSUE_TYPE), callback);
                    }
                }).execute();
    }

    @Override
    public void getUserSearchResults(final String queryStr, final HashMap<String, String> paginationParams, final Callback<UserSearchResponse> callback) {
        NetworkRequest.<SearchApiBuilder.SearchApi>create(SearchApiBuilder.SEARCH_API_ID)
                .setCallback(new NetworkRequest.Action<SearchApiBuilder.SearchApi>(){

                    @Override
                    public void run(SearchApiBuilder.SearchApi service) {
                        service.getUserSearchResults(getQueryParams(queryStr, paginationParams, CATEGORY_USER), callback);
                    }
                }).execute();
    }
}
