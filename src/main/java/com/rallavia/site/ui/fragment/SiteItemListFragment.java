/*
 * Base for list pages of a site's string items that are fetched page by page. onActivityCreated
 * takes the adapter from the subclass's createAdapter and registers this fragment as its load-more
 * listener. Each onLoadMore call turns the loaded count into a page number, and loadPage builds
 * the paging options and calls the subclass's load. Replies append the items to the adapter and
 * say whether more remain, while a failure stops further loading and broadcasts the error.
 */
package com.rallavia.site.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.network.models.Metadata;
import com.rallavia.common.network.response.PagedResponse;
import com.rallavia.common.ui.adapter.CachedInfiniteAdapter;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.site.network.api.SitesApi;
import com.rallavia.transport.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A site's names (products or parts) in pages of PAGE_LIMIT, loaded as the list reaches its end.
 * With a risk detail id only the items that risk affects are asked for.
 */
abstract class SiteItemListFragment extends ListFragment implements CachedInfiniteAdapter.OnLoadMoreListener {

    /**
     * Keys for the argument bundle; ARG_RISK_DETAIL_ID is also used as the request option's name.
     */
    static final String ARG_SITE_BID = "SiteId";
    static final String ARG_RISK_DETAIL_ID = "riskDetailId";
    private static final int PAGE_LIMIT = 20;

    private CachedInfiniteAdapter<String> adapter;

    static Bundle args(String siteBid, String riskDetailId) {
        Bundle args = new Bundle();
        args.putString(ARG_SITE_BID, siteBid);
        args.putString(ARG_RISK_DETAIL_ID, riskDetailId);
        return args;
    }

    protected abstract CachedInfiniteAdapter<String> createAdapter();

    protected abstract void load(SitesApi.SitesRestAdapter api, String siteBid, Map<String, String> options,
                                 Callback<PagedResponse<String>> callback);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(this);
        setListAdapter(adapter);
    }

    /**
     * Asked from inside the list's layout, so the request is posted to run after it.
     */
    @Override
    public void onLoadMore(final int loadedCount) {
        getListView().post(new Runnable() {
            @Override
            public void run() {
                // The page index is the loaded count divided by PAGE_LIMIT, e.g. 40 loaded items
                // give page 2; integer division rounds a partial last page down.
                loadPage(loadedCount / PAGE_LIMIT);
            }
        });
    }

    private void loadPage(final int page) {
        Map<String, String> options = new HashMap<>();
        // The offset is sent as a page index, not as an item count.
        options.put(Metadata.KEY_PAGE_OFFSET, String.valueOf(page));
        options.put(Metadata.KEY_PAGE_LIMIT, String.valueOf(PAGE_LIMIT));
        String riskDetailId = getArguments().getString(ARG_RISK_DETAIL_ID);
        // A null or empty risk detail id is left out of the options.
        if (!TextUtils.isEmpty(riskDetailId)) {
            options.put(ARG_RISK_DETAIL_ID, riskDetailId);
        }
        load(new SitesApi().createApi(), getArguments().getString(ARG_SITE_BID), options, new Callback<PagedResponse<String>>() {
            @Override
            public void success(PagedResponse<String> response, Response r) {
                // A null response or a null item array counts as an empty page.
                String[] items = response == null || response.items == null ? new String[0] : response.items;
                // Counts the items loaded so far on the basis that every earlier page was full;
                // e.g. page 2 with 5 items gives 45.
                int loaded = page * PAGE_LIMIT + items.length;
                // With metadata, more items remain while the loaded count is below totalItems;
                // without it, a full page of 20 is taken to mean more may follow.
                boolean hasMore = response != null && response.metadata != null
                        ? loaded < response.metadata.totalItems
                        : items.length == PAGE_LIMIT;
                // A page with no items always ends loading, even if the total says more remain, so
                // it never asks for another page.
                adapter.addItems(Arrays.asList(items), hasMore && items.length > 0);
            }

            @Override
            public void failure(RetrofitError error) {
                // Stops further load-more requests after a failure; the error message is shown
                // only while the fragment is attached.
                adapter.setHasMore(false);
                if (getActivity() != null) {
                    NetworkErrorView.broadcastMessage(getActivity(), error.getMessage());
                }
            }
        });
    }
}
