/*
 * Keeps the list's loading and empty indicators in step with adapter changes: any data change
 * hides the progress spinner, and the empty view is shown only once data has arrived and turned
 * out empty.
 */
package com.rallavia.common.ui.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    private StyledListViewV2 listView;

    AdapterChangeObserver(StyledListViewV2 listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        super.onChanged();

        if (listView.progressSpinner.getVisibility() != View.GONE) {
            listView.progressSpinner.setVisibility(View.GONE);
        }

        // Before the adapter has a data set this stays false, so an empty list that is still
        // loading does not show the empty view.
        boolean isEmpty = listView.adapter.hasDataSet() && listView.adapter.isEmpty();

        listView.setEmptyVisibility(isEmpty);
    }
}
