/*
 * Shows one tab's impacted elements for an issue, with paging and pull-to-refresh. newInstance
 * stores the tab flag and issue id as arguments, and onViewCreated reads them back. It then wires
 * the list, adapter and callback, builds the presenter and starts the first load with the adapter
 * pager's params. The presenter answers through showImpactedElements and showElementCounts. Each
 * received batch is also posted on the default EventBus, where ImpactedElementsTabFragment listens
 * in order to reveal its menu.
 */
package com.rallavia.issue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.issue.interfaces.ImpactedElementsFragmentView;
import com.rallavia.issue.interfaces.ImpactedElementsPresenter;
import com.rallavia.issue.network.api.IssueApiImpl;
import com.rallavia.issue.network.model.ImpactElementsReceivedEvent;
import com.rallavia.issue.ui.adapter.ImpactedElementAdapter;
import com.rallavia.issue.ui.presenter.ImpactedElementsPresenterImpl;
import com.rallavia.searchlib.network.model.ImpactedElement;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ImpactedElementsFragment extends BaseFragment implements ImpactedElementsFragmentView {

    String issueId;
    String flagName;
    ImpactedElementAdapter adapter;
    ImpactedElementsPresenter presenter;
    private StyledListViewV2 listView;
    private StyledTextView countView = null;
    /**
     * Reads adapter and presenter only when the list calls back, so both must already be set;
     * onViewCreated assigns them before setCallBack.
     */
    private StyledListViewV2.CallBack callback = new StyledListViewV2.CallBack() {
        @Override
        public void onLoadMore() {
            // Next-page params are taken from the adapter's pager rather than kept on the
            // fragment.
            HashMap<String, String> urlParams = adapter.getPager().getParams();
            BasePresenterImpl.LoadType loadType = BasePresenterImpl.LoadType.LOAD_MORE;
            presenter.loadImpactedElements(flagName, issueId, urlParams);
        }

        @Override
        public void onReset() {
            // Items are cleared before the pager params are read, so a refresh rebuilds the list
            // instead of adding to the old rows.
            adapter.clearItems();
            HashMap<String, String> urlParams = adapter.getPager().getParams();
            BasePresenterImpl.LoadType loadType = BasePresenterImpl.LoadType.REFRESH;
            presenter.loadImpactedElements(flagName, issueId, urlParams);
        }
    };

    public static ImpactedElementsFragment newInstance(String flagName, String issueId) {

        ImpactedElementsFragment providerFragment = new ImpactedElementsFragment();
        Bundle args = new Bundle();

        // These keys must match the ones read back in onViewCreated.
        args.putString("flag_name", flagName);
        args.putString("ISSUE_ID", issueId);

        providerFragment.setArguments(args);

        return providerFragment;
    }

    @Override
    public void showElementCounts(int subTotal, int grandTotal) {
        // The quantity is subTotal and the format args are grandTotal then subTotal. For example,
        // subTotal 1 and grandTotal 5 on TAB_SHIPMENT picks the singular shipment_count form,
        // filled with 5 and 1. Flag names are compared ignoring case, and any flag other than
        // these two tabs uses element_count.
        if (flagName.equalsIgnoreCase("TAB_SHIPMENT")) {
            countView.setText(getResources().getQuantityString(R.plurals.shipment_count, subTotal, grandTotal, subTotal));
        } else if (flagName.equalsIgnoreCase("TAB_SITE")) {
            countView.setText(getResources().getQuantityString(R.plurals.sites_count, subTotal, grandTotal, subTotal));
        } else {
            countView.setText(getResources().getQuantityString(R.plurals.element_count, subTotal, grandTotal, subTotal));
        }
    }

    @Override
    public void showImpactedElements(final ArrayList<ImpactedElement> impactedElements, MetaDataV2Response meta) {
        adapter.addItems(impactedElements, meta);
        // Posted after the rows are added; ImpactedElementsTabFragment reacts by marking its menu
        // visible and rebuilding the options menu.
        EventBus.getDefault().post(new ImpactElementsReceivedEvent(impactedElements));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set, as newInstance does, before the view is built.
        flagName = getArguments().getString("flag_name");
        issueId = getArguments().getString("ISSUE_ID");
        listView = (StyledListViewV2) view.findViewById(R.id.list_view);
        countView = (StyledTextView) view.findViewById(R.id.tv_count);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setEmptyMessage("", getString(R.string.impacted_elements_list_empty_msg));
        // A new adapter and presenter are made each time the view is built, so a rebuilt view
        // loads again from scratch.
        adapter = new ImpactedElementAdapter(null, flagName);
        listView.setCallBack(callback);
        listView.setAdapter(adapter);
        presenter = new ImpactedElementsPresenterImpl(this, new IssueApiImpl());
        HashMap<String, String> urlParams = adapter.getPager().getParams();
        BasePresenterImpl.LoadType loadType = BasePresenterImpl.LoadType.LOAD;
        presenter.loadImpactedElements(flagName, issueId, urlParams);
    }

    @Override
    protected String getScreenName() {
        return "ImpactedElementsFragment";
    }
}
