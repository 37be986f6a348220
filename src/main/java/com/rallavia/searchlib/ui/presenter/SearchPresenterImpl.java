package com.rallavia.searchlib.ui.presenter;

import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.common.ui.adapter.pager.MetaDataV2Pager;
import com.rallavia.searchlib.interfaces.SearchObjectApi;
import com.rallavia.searchlib.interfaces.SearchPresenter;
import com.rallavia.searchlib.network.model.SearchObject;
import com.rallavia.searchlib.network.model.SearchResponse;
import com.rallavia.searchlib.ui.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Drives one search screen: the current query, its pages and the selection. Subclasses only send
 * the request of their category.
 */
public abstract class SearchPresenterImpl<T extends SearchObject> extends BasePresenterImpl implements SearchPresenter<T> {

    protected final SearchFragment view;
    protected final SearchObjectApi api;
    private String query;

    public SearchPresenterImpl(SearchFragment view, SearchObjectApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Sends the search for one page; the answer goes to a PageCallback.
     */
    protected abstract void requestPage(String query, HashMap<String, String> params);

    /**
     * A new query starts again from the first page.
     */
    @Override
    public void search(String query) {
        this.query = query;
        view.showItems(new ArrayList<T>());
        HashMap<String, String> params = new HashMap<>();
        params.put(MetaDataV2Pager.OFFSET, "0");
        params.put(MetaDataV2Pager.COUNT, String.valueOf(view.getPageSize()));
        searchWithParams(query, params);
    }

    @Override
    public void refresh() {
        search(query);
    }

    /**
     * In single-select mode a pick ends the search.
     */
    @Override
    public void toggleItem(T searchObject) {
        view.onItemSelected(searchObject);
        view.finishActivity();
    }

    @Override
    public void searchWithParams(String query, HashMap<String, String> params) {
        view.setLoadingVisible(true);
        requestPage(query, params);
    }

    @Override
    public void saveSelection(ArrayList<T> selectedItems, boolean closeFragment) {
        view.onItemsSelected(selectedItems);
        if (closeFragment) {
            view.finishActivity();
        }
    }

    @Override
    public void onSearchResult(boolean initialLoad, String error) {
        view.hideLoading();
        if (error != null) {
            view.showErrorDialog(error);
        }
    }

    /**
     * Next page of the current query.
     */
    @Override
    public void loadPage(HashMap<String, String> paginationValues) {
        searchWithParams(query, paginationValues);
    }

    /**
     * Hands a page to the view; the view's pager takes offset and hasMore from the response.
     */
    protected class PageCallback<R extends SearchResponse<T, ?>> implements Callback<R> {
        @Override
        public void success(R searchResponse, Response response) {
            view.showItemsWithMeta(searchResponse.getResult(), searchResponse);
            onSearchResult(searchResponse.getOffset() == 0, null);
        }

        @Override
        public void failure(RetrofitError error) {
            onSearchResult(false, error.getMessage());
        }
    }
}
