/*
 * Specialises the generic search presenter for user objects: its only own step, requestPage, sends
 * the query and parameters to the API's user search and hands the reply to a PageCallback typed
 * for UserSearchResponse.
 */
package com.rallavia.searchlib.ui.presenter;

import com.rallavia.searchlib.interfaces.SearchObjectApi;
import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.network.model.UserSearchResponse;
import com.rallavia.searchlib.ui.fragment.SearchFragment;

import java.util.HashMap;

/**
 * Searches users.
 */
public class SearchUserPresenterImpl extends SearchPresenterImpl<SearchUserObject> {

    public SearchUserPresenterImpl(SearchFragment view, SearchObjectApi api) {
        super(view, api);
    }

    @Override
    protected void requestPage(String query, HashMap<String, String> params) {
        api.getUserSearchResults(query, params, new PageCallback<UserSearchResponse>());
    }
}
