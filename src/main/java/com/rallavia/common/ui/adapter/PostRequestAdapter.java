/*
 * Paged request whose body is a Gson JsonObject held for the adapter's lifetime. updatePaginator
 * has the ListPaginator write pagination into that same object, under the name given at
 * construction, so whatever sends mJsonRequest afterwards carries the latest page position.
 */
package com.rallavia.common.ui.adapter;

import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.common.utils.pagination.ListPaginator;
import com.google.gson.JsonObject;

import retrofit.Callback;

public abstract class PostRequestAdapter<M> extends PagedRequestAdapter<M> {

    public final JsonObject mJsonRequest;
    private String mPageObject;

    public final static String PAGINATION = "pagination";

    public PostRequestAdapter(JsonObject request, Callback<PagedResponse<M>> responseCallback, String pageObject) {
        super(responseCallback);
        mJsonRequest = request;
        mPageObject = pageObject;
    }

    @Override
    public void updatePaginator(ListPaginator paginator) {
        paginator.addPaginationToJson(mJsonRequest, mPageObject);
    }
}
