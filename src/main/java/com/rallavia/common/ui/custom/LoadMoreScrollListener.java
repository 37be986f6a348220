/*
 * Turns the scroll listener's end-of-list signal into a callback page request, passed on only when
 * the pager reports more pages, the network is available and a callback is set.
 */
package com.rallavia.common.ui.custom;

import android.support.v7.widget.LinearLayoutManager;

import com.rallavia.common.utils.NetworkUtils;

class LoadMoreScrollListener extends StyledListViewV2.InfiniteRecyclerScrollListener {
    private StyledListViewV2 listView;

    LoadMoreScrollListener(StyledListViewV2 listView, LinearLayoutManager layoutManager) {
        super(listView, layoutManager);
        this.listView = listView;
    }

    @Override
    public final void onLoadMore() {
        if (listView.adapter.getPager().hasMore() && NetworkUtils.isNetworkAvailable() && listView.callBack != null) {
            listView.callBack.onLoadMore();
        }
    }
}
