/*
 * Base search screen: the arguments, the query box, paging and the menu are handled here, while
 * subclasses supply the selection, adapter and presenter. onViewCreated calls
 * restoreSelectedItems, then createPresenter, then createAdapter. This order lets both factories
 * see selectedItems. The editor search action, the clear button, list paging, row taps and the
 * Done item all go to the presenter, which answers through the SearchFragmentView methods:
 * showItems, showItemsWithMeta, setLoadingVisible and showMessage. searchType and selectedItems
 * are shared with subclasses as fields.
 */
package com.rallavia.searchlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.adapter.pager.MetaDataV2Pager;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.searchlib.adapter.SearchAdapter;
import com.rallavia.searchlib.interfaces.SearchFragmentView;
import com.rallavia.searchlib.network.model.SearchObject;
import com.rallavia.searchlib.ui.presenter.SearchPresenterImpl;
import com.rallavia.transport.R;

import java.util.ArrayList;

/**
 * Search screen: a query box over a paged list of results. Arguments: MULTI_SELECT, SCREEN_TITLE
 * and REQUEST_SOURCE; subclasses read the selection and build the adapter and presenter of their
 * kind. Multi-select ends with Done, single-select with the first pick.
 */
public abstract class SearchFragment extends BaseFragment implements SearchFragmentView {

    /**
     * Taken from REQUEST_SOURCE; this class only stores it for subclasses.
     */
    protected String searchType;
    /**
     * Raw list filled by restoreSelectedItems and handed to createAdapter.
     */
    protected ArrayList selectedItems;
    protected SearchPresenterImpl presenter;
    /**
     * The list's adapter.
     */
    protected SearchAdapter adapter;

    /**
     * From MULTI_SELECT; Bundle.getBoolean yields false when the key is missing. It sets the
     * adapter mode and whether Done is visible.
     */
    private boolean multiSelect;
    private EditText searchEdit;
    private TextView infoView;
    private View progress;
    private StyledListViewV2 listView;

    protected abstract SearchAdapter createAdapter(ArrayList items, ArrayList selectedItems, boolean isMultiSelect);

    public abstract void onItemSelected(Object selectedItem);

    public abstract void onItemsSelected(ArrayList selectedItems);

    /**
     * Sets selectedItems from the arguments; runs before createPresenter.
     */
    protected abstract void restoreSelectedItems();

    protected abstract SearchPresenterImpl createPresenter();

    /**
     * By default cancelling simply closes the hosting activity without reporting a selection.
     */
    protected void onSearchCancelled() {
        finishActivity();
    }

    protected void onSearchResumed() {
        searchEdit.requestFocus();
    }

    protected void onSearchPaused() {
        UiUtils.hideKeyboard(searchEdit);
    }

    protected final void setHintText(String hint) {
        searchEdit.setHint(hint);
    }

    /**
     * The info line is made visible here and never hidden by this class.
     */
    protected final void setInfoText(String info) {
        infoView.setText(info);
        infoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments must be non-null; onViewCreated reads it too.
        multiSelect = getArguments().getBoolean("MULTI_SELECT");
        searchType = getArguments().getString("REQUEST_SOURCE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        infoView = (TextView) view.findViewById(R.id.info);
        progress = view.findViewById(R.id.progress);
        listView = (StyledListViewV2) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("SCREEN_TITLE");
        if (title != null) {
            setActivityTitle(title);
        }

        // The selection must be restored before the presenter and adapter are created from it.
        restoreSelectedItems();
        presenter = createPresenter();
        adapter = createAdapter(null, selectedItems, multiSelect);
        adapter.setItemClickListener(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(SearchObject searchObject) {
                // With the base SearchPresenterImpl, a tap reports the item through onItemSelected
                // and then finishes the activity.
                presenter.toggleItem(searchObject);
            }
        });

        listView.setEmptyMessage(getString(R.string.search_no_results), "");
        listView.setAdapter(adapter);
        // Lets the list hide its own spinner; results come from the presenter.
        adapter.notifyDataSetChanged();
        listView.setLoadMoreEnabled(true);
        listView.setCallBack(new StyledListViewV2.CallBack() {
            @Override
            public void onLoadMore() {
                // Later pages keep the last query and use the offset and count from the adapter's
                // pager.
                presenter.loadPage(adapter.getPager().getParams());
            }

            @Override
            public void onReset() {
                presenter.refresh();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs on the keyboard's search action, or on a hardware Enter key-down.
                // event is null for plain IME actions, hence the null check, and the key-up is
                // ignored so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    presenter.search(v.getText().toString());
                    return true;
                }
                // Returning false leaves other editor actions to their default handling.
                return false;
            }
        });
        view.findViewById(R.id.img_ic_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is emptied and an empty query is sent, which clears the list and loads
                // again from offset 0.
                setQueryText("");
                presenter.search("");
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_select, menu);
        // Done only makes sense when several items can be picked.
        menu.findItem(R.id.action_done).setVisible(multiSelect);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // true makes the presenter close the activity after the selection is reported.
            presenter.saveSelection(adapter.getSelectedItems(), true);
            return true;
        } else if (item.getItemId() == R.id.action_cancel) {
            onSearchCancelled();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        onSearchResumed();
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before the fragment pauses.
        onSearchPaused();
        super.onPause();
    }

    @Override
    protected String getScreenName() {
        return "SearchFragment";
    }

    /**
     * Replaces the list; selected items stay on top.
     */
    @Override
    public void showItems(ArrayList items) {
        // The old rows are cleared before the new items are added, so a new query never mixes with
        // the old results.
        adapter.clearItems();
        adapter.addItems(items);
        adapter.setSelectedFirst(true);
    }

    @Override
    public void showItemsWithMeta(ArrayList items, MetaDataV2Response meta) {
        // A page is appended rather than replacing the list, and the meta lets the adapter's pager
        // track offset and whether more remain.
        adapter.addItems(items, meta);
        adapter.setSelectedFirst(true);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        new AlertDialog.Builder(getActivity())
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showMessage(String msg, boolean showAsPopup) {
        if (showAsPopup) {
            // A popup message reuses the error dialog; otherwise a short toast is shown.
            showErrorDialog(msg);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public int getPageSize() {
        // The presenter sends this value as COUNT on the first page of each new query.
        return MetaDataV2Pager.DEFAULT_PAGE_LIMIT;
    }

    @Override
    public void setQueryText(String query) {
        searchEdit.setText(query);
    }

    /**
     * This screen has no select-all control.
     */
    @Override
    public void setSelectAllVisible(boolean visible) {
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        listView.setLoadMoreEnabled(isEnabled);
    }
}
