/*
 * Base for request wrappers that hold a Retrofit callback for paged responses; subclasses send the
 * request in getItemList and write the page position into it in updatePaginator.
 */
package com.rallavia.common.ui.adapter;

import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.common.utils.pagination.ListPaginator;

import retrofit.Callback;

public abstract class PagedRequestAdapter<M> {

    public final Callback<PagedResponse<M>> mResponse;

    protected PagedRequestAdapter(Callback<PagedResponse<M>> response) {
        mResponse = response;
    }

    public abstract void getItemList();

    public abstract void updatePaginator(ListPaginator paginator);
}
