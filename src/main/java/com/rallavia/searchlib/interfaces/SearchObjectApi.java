/*
 * Asynchronous search calls for impacted elements, issue types and users. Each call takes
 * free-text query input and pagination values, and delivers the typed response or a failure
 * through a Retrofit Callback instead of returning a value.
 */
package com.rallavia.searchlib.interfaces;

import com.rallavia.searchlib.network.model.ImpElementSearchResponse;
import com.rallavia.searchlib.network.model.IssueTypeSearchResponse;
import com.rallavia.searchlib.network.model.UserSearchResponse;

import java.util.HashMap;

import retrofit.Callback;

public interface SearchObjectApi {

    void getImpElementSearchResults(String queryStr, HashMap<String, String> paginationParams, Callback<ImpElementSearchResponse> callback);

    void getIssueTypeSearchResults(String queryStr, HashMap<String, String> paginationParams, Callback<IssueTypeSearchResponse> callback);

    void getUserSearchResults(String queryStr, HashMap<String, String> paginationParams, Callback<UserSearchResponse> callback);

}
