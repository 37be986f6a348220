/*
 * Lists shipments matching one search field and query, using the shared shipment list base with a
 * search interactor. The field and query come from the arguments. Every request adds the field's
 * key mapped to the query to its parameters: initial refresh, pull to refresh and load more alike.
 * The menu offers reset, which pops back to the picker, and shows the filter action only for
 * filterable fields.
 */
package com.rallavia.shipments.search.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.rallavia.common.ui.custom.StyledListView.CallBack;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.shipments.network.api.search.SearchApiInteractorImpl;
import com.rallavia.shipments.search.SearchItem;
import com.rallavia.shipments.ui.fragments.feed.filter.BaseShipmentFragment;
import com.rallavia.shipments.ui.presenter.filter.ShipmentListPresenter;
import com.rallavia.shipments.ui.presenter.filter.ShipmentListPresenterImpl;
import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.Map;

public class SearchResultFragment extends BaseShipmentFragment {

    public final static String FLAG_QUERY = "flag_query";
    public final static String FLAG_ITEM = "flag_item";

    private String query;
    private SearchItem searchItem;

    @Override
    protected final ShipmentListPresenter createPresenter() {
        return new ShipmentListPresenterImpl(this, new SearchApiInteractorImpl());
    }

    protected final void addSearchParam(Map<String, String> params) {
        // For example, key partNumber with query AB12 adds partNumber=AB12, replacing any earlier
        // value for that key.
        params.put(searchItem.getKey(), query);
    }

    @Override
    protected final void readExtras() {
        Bundle args = getArguments();
        if (args != null) {
            query = args.getString(FLAG_QUERY);
            searchItem = args.getParcelable(FLAG_ITEM);
        }
    }

    @Override
    protected final CallBack getCallback() {
        // Built once and kept in the callback field, so later calls return the same instance.
        if (callback == null)
            callback = new CallBack() {
                @Override
                public final void onLoadMore(HashMap<String, String> params) {
                    addSearchParam(params);
                    presenter.loadShipments(contextPath, params);
                }

                @Override
                public final void onRefresh(HashMap<String, String> params) {
                    addSearchParam(params);
                    presenter.loadShipments(contextPath, params);
                }
            };
        return callback;
    }

    @Override
    public final void refreshShipments() {
        // Shows progress first, then starts from the list's initial parameters plus the search
        // pair.
        progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        HashMap<String, String> map = listView.getInitialParams();

        addSearchParam(map);

        presenter.loadShipments(contextPath, map);
    }

    @Override
    protected String getScreenName() {
        return "SearchResultFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        // The title shows the query through the results_for format string.
        String header = String.format(getString(R.string.results_for), query);
        getActivity().setTitle(header);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so only this screen's actions remain after inflating.
        menu.clear();

        inflater.inflate(R.menu.menu_search_result, menu);

        if (!searchItem.isFilterable()) {
            MenuItem filterItem = menu.findItem(R.id.action_filter);
            filterItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset) {
            // Popping the back stack brings back the search picker that onSearch replaced.
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

}
