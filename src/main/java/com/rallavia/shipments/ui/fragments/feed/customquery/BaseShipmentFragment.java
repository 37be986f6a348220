/*
 * Shows a paged, pull-to-refresh list of shipments whose loading is done by a presenter that a
 * subclass supplies, after the subclass parses its own arguments. onCreate reads the extras before
 * it builds the presenter. onViewCreated then sets up the list with an empty adapter, shows the
 * progress view and asks for the first page. The presenter answers through onShipmentsDownloaded
 * or onShipmentsFailed, and both end the progress and refresh indicators. Filter events reload the
 * list, and follow events patch it or reload it, but only while this tab is not selected.
 */
package com.rallavia.shipments.ui.fragments.feed.customquery;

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
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.rallavia.shipments.ui.adapter.ShipmentAdapter;
import com.rallavia.shipments.ui.adapter.interfaces.ViewPagerItem;
import com.rallavia.shipments.ui.presenter.customquery.ShipmentListPresenter;
import com.rallavia.shipments.ui.viewholder.ShipmentCardHolder;
import com.rallavia.shipments.ui.views.customquery.ShipmentListView;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public abstract class BaseShipmentFragment extends BaseFragment implements ViewPagerItem, ShipmentListView {

    protected String mContextPath;
    /**
     * The list view calls onLoadMore for the next page (loadShipments) and onRefresh to start over
     * (requestShipments), passing its own paging params. It reads mPresenter when called, so it
     * only works after onCreate.
     */
    private StyledListView.CallBack mCallback = new StyledListView.CallBack() {
        @Override
        public void onLoadMore(HashMap<String, String> extraParams) {
            mPresenter.loadShipments(extraParams);
        }

        @Override
        public void onRefresh(HashMap<String, String> extraParams) {
            mPresenter.requestShipments(extraParams);
        }
    };
    protected StyledListView<Shipment> mListView;
    protected ShipmentAdapter mAdapter;
    protected ProgressShowToggle mProgressShowToggle;
    /**
     * Starts true, so a new fragment ignores FollowEvents until onHidden runs.
     */
    protected boolean isSelectedTab = true;
    /**
     * Never assigned in this class. It must be set before onViewCreated for the adapter to get it,
     * and it also decides whether a FollowEvent reloads the list or patches one item.
     */
    protected boolean mAnimateItemDeletion;
    protected ShipmentListPresenter mPresenter;

    protected abstract ShipmentListPresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createPresenter so the presenter can use the parsed arguments.
        readExtras();
        mPresenter = createPresenter();
    }

    protected abstract void readExtras();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shipment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initDataset();
    }

    @Override
    public void onDestroy() {
        // The presenter is built in onCreate, so it is non-null here; it releases its resources
        // before the base class tears down.
        mPresenter.destroyResources();
        super.onDestroy();
    }

    private void initDataset() {
        mProgressShowToggle.setState(ProgressShowToggle.State.PROGRESS);
        mPresenter.requestShipments(mListView.getInitialParams());
    }

    private void initView(View v) {
        mListView = (StyledListView<Shipment>) v.findViewById(R.id.list_view);
        mListView.setHasFooter(true);
        mListView.setRefreshEnabled(true);
        mListView.setEmptyText(getString(R.string.no_results_found), getString(R.string.change_filter));
        mProgressShowToggle = new ProgressShowToggle(getActivity(), v.findViewById(R.id.progress), v.findViewById(R.id.list_container), ProgressShowToggle.State.PROGRESS);
        mAdapter = new ShipmentAdapter(null, mAnimateItemDeletion, getActivity());
        // The adapter starts with a null dataset and a total of 0. If getAdapter then returns it,
        // the first downloaded page goes through addItems instead of a second setup.
        mListView.setup(mAdapter, mCallback, 0);
    }

    @Override
    public void onEvent(FilterEvent event) {
        // UPDATE actions are ignored; any other action on this fragment's filter key reloads from
        // the first page with the progress view.
        if (event.filterKey.equals(mContextPath) && event.action != FilterEvent.Action.UPDATE) {
            initDataset();
        }
    }

    @Override
    public void onEvent(FollowEvent event) {
        // Only tabs that are not on screen sync here.
        if (!isSelectedTab) {
            if (mAnimateItemDeletion) {
                reload();
            } else {
                updateListView(event.getShipment());
            }
        }
    }

    @Override
    public void onSelected() {
        isSelectedTab = true;
    }

    @Override
    public void onHidden() {
        isSelectedTab = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onShipmentsDownloaded(ShipmentsResponse shipmentsResponse) {
        stopRefreshing();
        // The array is copied into an ArrayList because Arrays.asList gives a fixed-size view that
        // cannot be added to.
        ArrayList<Shipment> shipments = new ArrayList<>(Arrays.asList(shipmentsResponse.items));
        if (mListView.getAdapter() == null) {
            mListView.setup(new ShipmentAdapter(shipments, mAnimateItemDeletion, getActivity()), mCallback, shipmentsResponse.metaData.totalItems);
        } else {
            mListView.addItems(shipments, shipmentsResponse.metaData.totalItems);
        }
    }

    @Override
    public void onShipmentsFailed(Throwable error) {
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Runs on both success and failure, so neither path leaves the progress view or the
        // refresh indicator showing.
        mProgressShowToggle.setState(ProgressShowToggle.State.CONTENT);
        if (mListView.isRefreshing()) {
            mListView.setRefreshing(false);
        }
    }

    @Override
    public Uri getIntentData() {
        return getActivity().getIntent().getData();
    }

    @Override
    public void clearIntentData() {
        getActivity().getIntent().setData(null);
    }

    public void reload() {
        mListView.refresh();
    }

    /**
     * Copies the follow state of the given shipment to the matching item in the adapter.
     *
     * @param shipment shipment carrying the new follow state
     */
    public void updateListView(Shipment shipment) {
        // Linear search by id that stops at the first match; if nothing matches, nothing changes.
        for (int i = 0; i < mAdapter.getDatasetCount(); i++) {
            Shipment s = mAdapter.getItem(i);
            if (shipment.id.equals(s.id)) {
                s.setFollowing(shipment.isFollowing());
                s.setFollowersCount(shipment.getFollowersCount());
                // The item index is shifted by getLayoutItemCount before the view lookup; for
                // example, with 1 layout item, a match at i = 3 asks for getItemView(2). When that
                // returns null, only the model fields are updated.
                View v = mListView.getItemView(i - mListView.getLayoutItemCount());
                if (v != null) {
                    ShipmentCardHolder holder = (ShipmentCardHolder) v.findViewById(R.id.card_view).getTag();
                    // Both notifications use the holder's own adapter position, not i.
                    mAdapter.notifyItemChanged(holder.getAdapterPosition());
                    mAdapter.notifyItemRangeChanged(holder.getAdapterPosition(), 1);
                }
                break;
            }
        }
    }

    @Override
    public abstract CustomFilterQuery getCustomQueryRequest();
}
