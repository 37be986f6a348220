/*
 * Shows the activity log of an issue as a paged, refreshable list with a total count.
 * onViewCreated configures the list, reads the issue id from the arguments and attaches a new
 * adapter. It then starts the first load through IssueActivityPresenterImpl using the adapter
 * pager's params, and the presenter answers with showActivities and setCountVisible. The list's
 * callback pages and refreshes through the same presenter call.
 */
package com.rallavia.issue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.issue.interfaces.IssueActivityView;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.issue.ui.adapter.IssueActivityLogAdapter;
import com.rallavia.issue.ui.presenter.IssueActivityPresenterImpl;
import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.List;

public class IssueActivityLogFragment extends BaseFragment implements IssueActivityView{

    private StyledListViewV2 listView;
    private StyledTextView countView;
    IssueActivityLogAdapter adapter;
    IssueActivityPresenterImpl presenter;
    String issueId;

    /**
     * Reads adapter, presenter and issueId only when the list calls back; all three must be
     * assigned before the list first does so.
     */
    private StyledListViewV2.CallBack callback = new StyledListViewV2.CallBack() {
        @Override
        public void onLoadMore() {
            HashMap<String, String> urlParams = adapter.getPager().getParams();
            presenter.loadActivities(urlParams,issueId);
        }

        @Override
        public void onReset() {
            // Clearing first means the reload's rows replace the old ones rather than following
            // them.
            adapter.clearItems();
            HashMap<String, String> urlParams = adapter.getPager().getParams();
            presenter.loadActivities(urlParams,issueId);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_log_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (StyledListViewV2) view.findViewById(R.id.lv_activities_log);
        countView = (StyledTextView) view.findViewById(R.id.tv_activity_log_count);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setCallBack(callback);
        listView.setEmptyMessage(getString(R.string.no_activity_log_msg),getString(R.string.check_back_later));
        issueId = getArguments().getString("IssueActivityLog.issueId");
        adapter = new IssueActivityLogAdapter(null);
        listView.setAdapter(adapter);

        presenter = new IssueActivityPresenterImpl(this);
        // The first load uses the pager params of the adapter just built, the same source the
        // callback uses for later pages.
        presenter.loadActivities(adapter.getPager().getParams(),issueId);
    }

    @Override
    protected String getScreenName() {
        return "Activities";
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setActivityTitle("Activities");

    }

    @Override
    public void showActivities(final List<IssueActivityLog> activities, String totalActivities,
                               MetaDataV2Response meta) {
            adapter.addItems(activities, meta);
            // The total arrives ready as text, and each batch overwrites it.
            countView.setText(totalActivities);
    }

    @Override
    public void setCountVisible(boolean visible) {
        if(visible) {
            countView.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden count takes no space in the layout.
            countView.setVisibility(View.GONE);
        }
    }
}
