/*
 * Hands a swipe-to-refresh gesture to the list's reload, which clears the items and asks its
 * callback to reset.
 */
package com.rallavia.common.ui.custom;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private StyledListViewV2 listView;

    RefreshListener(StyledListViewV2 listView) {
        this.listView = listView;
    }

    @Override
    public final void onRefresh() {
        listView.reload();
    }
}
