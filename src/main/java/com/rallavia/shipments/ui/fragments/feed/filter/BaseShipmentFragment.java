/*
 * Shows a paged, pull-to-refresh shipment list for one filter context path, which goes to the
 * presenter on every load. Refresh and load-more both call the same loadShipments with the params
 * from the list view. If the launching intent's data has an "id" query parameter, the first
 * response with exactly one shipment opens its details screen. Tab selection is tracked through
 * onSelected and onHidden and is carried across pause and resume. This decides whether follow
 * events patch the list.
 */
package com.rallavia.shipments.ui.fragments.feed.filter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.ui.custom.StyledListView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.shipments.eventbus.events.FollowEvent;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.rallavia.shipments.ui.activity.ShipmentDetailsActivity;
import com.rallavia.shipments.ui.adapter.ShipmentAdapter;
import com.rallavia.shipments.ui.adapter.interfaces.ViewPagerItem;
import com.rallavia.shipments.ui.presenter.filter.ShipmentListPresenter;
import com.rallavia.shipments.ui.viewholder.ShipmentCardHolder;
import com.rallavia.shipments.ui.views.filter.ShipmentListView;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseShipmentFragment extends BaseFragment implements ViewPagerItem, ShipmentListView {

    /**
     * Created lazily by getCallback, so setup and onShipmentsDownloaded share one instance.
     */
    protected StyledListView.CallBack callback;

    public String contextPath;
    protected String putContextPath;
    private ShipmentAdapter adapter;
    public ShipmentListPresenter presenter;
    // Set when the launching intent points at a single shipment, so its details open once loaded
    private boolean pendingDetailsOpen;

    protected StyledListView<Shipment> listView;
    protected ProgressShowToggle progressToggle;
    protected boolean followingOnly;
    /**
     * Defaults to false, so FollowEvents are applied until onSelected runs.
     */
    private boolean selectedTab;
    /**
     * Remembers that the tab was selected when the fragment paused, so onResume can select it
     * again.
     */
    private boolean selectedBeforePause;

    protected abstract ShipmentListPresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        Uri data = getActivity().getIntent().getData();
        pendingDetailsOpen = data != null && data.getQueryParameter("id") != null;
        // Created after readExtras so the presenter sees the parsed fields.
        presenter = createPresenter();
    }

    protected abstract void readExtras();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shipment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        listView = (StyledListView<Shipment>) view.findViewById(R.id.list_view);
        listView.setHasFooter(true);
        listView.setRefreshEnabled(true);
        listView.setEmptyText(getString(R.string.no_results_found), getString(R.string.change_filter));
        progressToggle = new ProgressShowToggle(getActivity(), view.findViewById(R.id.progress), view.findViewById(R.id.list_container), ProgressShowToggle.State.PROGRESS);
        adapter = new ShipmentAdapter(null, followingOnly, getActivity());
        listView.setup(adapter, getCallback(), 0);

        // Loads the first page as soon as the list is set up, with the progress view showing.
        refreshShipments();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class is destroyed; it is never null here
        // because onCreate creates it.
        presenter.detach();
        super.onDestroy();
    }

    protected StyledListView.CallBack getCallback() {
        if (callback == null) {
            // Both callbacks read presenter and contextPath when they run, so later changes to
            // these fields take effect.
            callback = new StyledListView.CallBack() {
                @Override
                public void onLoadMore(HashMap<String, String> extraParams) {
                    presenter.loadShipments(contextPath, extraParams);
                }

                @Override
                public void onRefresh(HashMap<String, String> extraParams) {
                    presenter.loadShipments(contextPath, extraParams);
                }
            };
        }
        return callback;
    }

    @Override
    public final void onShipmentsDownloaded(ShipmentsResponse shipmentsResponse) {
        stopRefreshing();
        ArrayList<Shipment> shipments = new ArrayList<>(Arrays.asList(shipmentsResponse.items));
        if (listView.getAdapter() == null) {
            listView.setup(new ShipmentAdapter(shipments, followingOnly, getActivity()), getCallback(), shipmentsResponse.metaData.totalItems);
        } else {
            listView.addItems(shipments, shipmentsResponse.metaData.totalItems);
        }
        // Opens only when a response holds exactly one item. For example, a first page of 3 leaves
        // the flag set, so a later one-item page would still open details. The flag is cleared
        // after the launch, so details open at most once.
        if (pendingDetailsOpen && shipmentsResponse.items.length == 1) {
            startActivity(ShipmentDetailsActivity.createIntent(getActivity(), shipmentsResponse.items[0], false));
            pendingDetailsOpen = false;
        }
    }

    @Override
    public final void onShipmentsFailed() {
        stopRefreshing();
    }

    private void stopRefreshing() {
        progressToggle.setState(ProgressShowToggle.State.CONTENT);
        if (listView.isRefreshing()) {
            listView.setRefreshing(false);
        }
    }

    @Override
    public final Uri getIntentData() {
        return getActivity().getIntent().getData();
    }

    @Override
    public final void clearIntentData() {
        getActivity().getIntent().setData(null);
    }

    public void refreshShipments() {
        progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        HashMap<String, String> params = listView.getInitialParams();
        presenter.loadShipments(contextPath, params);
    }

    @Override
    public void onEvent(FilterEvent event) {
        if (event.filterKey.equals(contextPath) && event.action != FilterEvent.Action.UPDATE) {
            // Goes through the list view's refresh, not refreshShipments, so the progress state is
            // not set here. UPDATE actions are ignored.
            listView.refresh();
        }
    }

    @Override
    public void onEvent(FollowEvent event) {
        // Applies the event when the fragment is paused or its tab is not selected.
        if (!isResumed() || !selectedTab) {
            // A following-only list reloads completely; any other list updates the matching item
            // in place.
            if (followingOnly) {
                listView.refresh();
            } else {
                Shipment updated = event.getShipment();
                for (int i = 0; i < adapter.getDatasetCount(); i++) {
                    Shipment s = adapter.getItem(i);
                    if (updated.id.equals(s.id)) {
                        s.setFollowing(updated.isFollowing());
                        s.setFollowersCount(updated.getFollowersCount());
                        // The index is shifted by getLayoutItemCount for the view lookup. The
                        // notifications use the holder's adapter position, and a null view means
                        // only the model fields change.
                        View v = listView.getItemView(i - listView.getLayoutItemCount());
                        if (v != null) {
                            ShipmentCardHolder holder = (ShipmentCardHolder) v.findViewById(R.id.card_view).getTag();
                            adapter.notifyItemChanged(holder.getAdapterPosition());
                            adapter.notifyItemRangeChanged(holder.getAdapterPosition(), 1);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onSelected() {
        selectedTab = true;
    }

    @Override
    public void onHidden() {
        selectedTab = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedBeforePause) {
            selectedTab = true;
            selectedBeforePause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always clears selectedTab, so follow events that arrive while paused are
        // applied. The flag saved here restores the selection in onResume only if the tab was
        // selected before.
        if (selectedTab) {
            selectedBeforePause = true;
        }
        selectedTab = false;
    }
}
