/*
 * Concrete filter-based shipment list. newInstance stores the following flag and the context paths
 * as arguments, readExtras reads them back into the base class fields, and createPresenter
 * connects the list presenter to the shipment API interactor. A filter menu action opens
 * FilterActivity for the same context path, and the action is hidden for following-only lists.
 */
package com.rallavia.shipments.ui.fragments.feed.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.rallavia.common.ui.activity.v2.FilterActivity;
import com.rallavia.shipments.network.api.filter.ShipmentApiInteractorImpl;
import com.rallavia.shipments.ui.presenter.filter.ShipmentListPresenter;
import com.rallavia.shipments.ui.presenter.filter.ShipmentListPresenterImpl;
import com.rallavia.transport.R;

public class ShipmentFragment extends BaseShipmentFragment {

    public static ShipmentFragment newInstance(boolean isFollowing, String contextPath, String putContextPath) {
        ShipmentFragment f = new ShipmentFragment();
        Bundle b = new Bundle();
        b.putBoolean("isFollowing", isFollowing);
        b.putString("com.rallavia.argument.FILTER_CONTEXT_PATH", contextPath);
        // The put path is stored only when it is non-empty, so readExtras gets null for both a
        // null and an empty value.
        if (!TextUtils.isEmpty(putContextPath)) {
            b.putString("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", putContextPath);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    protected final void readExtras() {
        Bundle args = getArguments();
        contextPath = args.getString("com.rallavia.argument.FILTER_CONTEXT_PATH");
        try {
            // Any exception from the lookup is treated as a missing put path.
            putContextPath = args.getString("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH");
        } catch (Exception e) {
            putContextPath = null;
        }
        // Defaults to false when the argument is absent.
        followingOnly = args.getBoolean("isFollowing", false);
    }

    @Override
    protected String getScreenName() {
        return contextPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already run readExtras and createPresenter at this point.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates only when no filter item exists yet, so the entry is not added twice to a
        // shared menu.
        if (menu.findItem(R.id.action_filter) == null) {
            inflater.inflate(R.menu.menu_filter, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        switch (item.getItemId()) {
            case R.id.action_filter:
                String path = contextPath;
                String putPath = putContextPath;
                Intent i = new Intent(getActivity(), FilterActivity.class);
                i.putExtra("com.rallavia.common.filters.v2.CONTEXT_PATH", path);
                // Checks the field but puts the local copy, which holds the same value.
                if (!TextUtils.isEmpty(putContextPath)) {
                    i.putExtra("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", putPath);
                }
                i.putExtra("com.rallavia.common.filters.v2.IS_SHARED", false);
                startActivity(i);
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        if (filterItem != null) {
            // Following-only lists hide the filter action; all others show it.
            filterItem.setVisible(!followingOnly);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final ShipmentListPresenter createPresenter() {
        // The fragment itself is passed as the view that receives the download callbacks.
        return new ShipmentListPresenterImpl(this, new ShipmentApiInteractorImpl());
    }
}
