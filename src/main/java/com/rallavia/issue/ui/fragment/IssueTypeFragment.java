/*
 * Lets the user pick several issue types from a paged list and send the choice to the rest of the
 * app. The preselection arrives as JSON in the SELECTED_TYPES_EXTRA argument and is decoded with
 * Gson into the adapter. The adapter reports each selection change to IssueTypePresenterImpl. The
 * Save menu item passes the adapter's current selection to the presenter, which calls back through
 * postSelectedTypes, showSelectedCount or showInfoDialog.
 */
package com.rallavia.issue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.issue.interfaces.IssueTypeFragmentView;
import com.rallavia.issue.ui.adapter.IssueTypeAdapter;
import com.rallavia.issue.ui.presenter.IssueTypePresenterImpl;
import com.rallavia.issue.utils.ViewUtils;
import com.rallavia.searchlib.network.model.IssueTypesSelectedEvent;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Multi-select list of issue types, with the types passed in the arguments preselected. Save posts
 * the selection as an IssueTypesSelectedEvent.
 */
public class IssueTypeFragment extends BaseFragment implements IssueTypeFragmentView {

    private StyledListViewV2 listView;
    private StyledTextView countView;
    private IssueTypeAdapter adapter;
    private IssueTypePresenterImpl presenter;

    /**
     * Load-more and reset both request the page described by the adapter's pager.
     */
    private StyledListViewV2.CallBack callback = new StyledListViewV2.CallBack() {
        @Override
        public void onLoadMore() {
            presenter.loadIssueTypesWithParams(adapter.getPager().getParams());
        }

        @Override
        public void onReset() {
            presenter.loadIssueTypesWithParams(adapter.getPager().getParams());
        }
    };

    @Override
    protected String getScreenName() {
        return "IssueTypes";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The title is set in onCreate, so it is in place before the view is built.
        setActivityTitle(getString(R.string.issue_types));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issue_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (StyledListViewV2) view.findViewById(R.id.list_view);
        countView = (StyledTextView) view.findViewById(R.id.tv_count);
        // Only load-more is turned on here; pull-to-refresh is never enabled.
        listView.setLoadMoreEnabled(true);
        listView.setCallBack(callback);

        // getArguments must be non-null here. If the key is absent, Gson returns null for a null
        // JSON string, so the adapter receives a null selection.
        ArrayList<SearchIssueTypeObject> selected = new Gson().fromJson(
                getArguments().getString("SELECTED_TYPES_EXTRA"),
                new TypeToken<ArrayList<SearchIssueTypeObject>>() {}.getType());
        adapter = new IssueTypeAdapter(null, selected, true);
        adapter.setClickListener(new IssueTypeAdapter.IssueTypeClickListener() {
            @Override
            public void onTypesSelected(ArrayList<SearchIssueTypeObject> selectedItems) {
                // This listener uses presenter, which is assigned a few lines below. That works
                // because taps can only arrive after onViewCreated has returned.
                presenter.onSelectionChanged(selectedItems);
            }
        });
        listView.setAdapter(adapter);

        presenter = new IssueTypePresenterImpl(this);
        // The count reflects the preselected types before the first page loads, e.g. "2 selected"
        // when two types were passed in.
        showSelectedCount(adapter.getSelectedItems().size());
        presenter.loadIssueTypesWithParams(adapter.getPager().getParams());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_issue_type, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_issue_types) {
            // The presenter receives the selection as it stands at the moment of the tap.
            presenter.saveIssueTypes(adapter.getSelectedItems());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void postSelectedTypes(ArrayList<SearchIssueTypeObject> issueTypeObjects) {
        // The list goes out on the default EventBus to any subscriber of IssueTypesSelectedEvent;
        // the fragment itself does not close here.
        EventBus.getDefault().post(new IssueTypesSelectedEvent(issueTypeObjects));
    }

    @Override
    public void showIssueTypesWithMeta(ArrayList<SearchIssueTypeObject> list, MetaDataV2Response meta) {
        adapter.addItems(list, meta);
    }

    /**
     * Shows how many types are selected.
     */
    @Override
    public void showSelectedCount(int selectedCount) {
        // The num_selected string is used as a MessageFormat pattern with the count as argument
        // {0}.
        countView.setText(MessageFormat.format(getString(R.string.num_selected), selectedCount));
    }

    /**
     * Shows an error dialog.
     */
    @Override
    public void showInfoDialog(int titleRes, int messageRes) {
        ViewUtils.showAlertDialog(getActivity(), titleRes, messageRes, R.string.ok);
    }
}
