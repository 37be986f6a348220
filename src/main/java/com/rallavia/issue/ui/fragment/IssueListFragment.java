/*
 * Shows the issues of one filter context as a paged list and passes user actions to an
 * IssueListPresenterImpl, which answers through the IssueListView methods here. The presenter is
 * built in onCreate, before any view exists, and the first page is requested in onViewCreated once
 * the list and adapter are ready. Load-more and pull-to-refresh both ask the presenter for the
 * page described by the adapter's pager. Card taps go through clickListener; the options popup is
 * anchored to the view saved in optionsAnchor. Between onViewCreated and onDestroyView the
 * fragment listens on the default EventBus: filter and issue events reload the list, while comment
 * and follow events patch rows in place.
 */
package com.rallavia.issue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.collaboration.FollowEvent;
import com.rallavia.collaboration.events.CommentEvent;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.collaboration.ui.activity.CommentsActivity;
import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.activity.v2.FilterActivity;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.interfaces.IssueListView;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.ui.activity.CreateIssueActivity;
import com.rallavia.issue.ui.activity.IssueDetailActivity;
import com.rallavia.issue.ui.adapter.IssueAdapter;
import com.rallavia.issue.ui.presenter.IssueListPresenterImpl;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The issues section: paged issue cards for the filter context named in the arguments, with
 * pull-to-refresh, filter and create actions. Hosts supply the IssueApi through getIssueApi.
 */
public abstract class IssueListFragment extends BaseFragment implements IssueListView {
    /**
     * Context name of the list shown last, sent with create-issue analytics.
     */
    public static String contextName;

    /**
     * Read from the FILTER_CONTEXT_NAME argument, and null when there are no arguments. It serves
     * as the screen name, the key passed to every load, and the key that incoming FilterEvents
     * must match.
     */
    private String contextPath;
    /**
     * Optional. It is forwarded to FilterActivity only when it is neither null nor empty.
     */
    private String putContextPath;
    private StyledListViewV2 listView;
    private StyledTextView countView;
    private IssueAdapter adapter;
    private IssueListPresenterImpl presenter;
    // The "more options" view of the card whose popup was asked for.
    private View optionsAnchor;

    /**
     * Called once from onCreate, so a subclass must be able to return its API before the fragment
     * has a view.
     */
    protected abstract IssueApi getIssueApi();

    /**
     * Load-more and reset send the same request. Which page comes back depends only on the pager's
     * state when getParams is called.
     */
    private StyledListViewV2.CallBack callback = new StyledListViewV2.CallBack() {
        @Override
        public void onLoadMore() {
            presenter.loadIssues(contextPath, adapter.getPager().getParams());
        }

        @Override
        public void onReset() {
            presenter.loadIssues(contextPath, adapter.getPager().getParams());
        }
    };

    private IssueAdapter.IssueClickListener clickListener = new IssueAdapter.IssueClickListener() {
        @Override
        public void onIssueViewClicked(View view, Issue issue) {
            // Saved before the presenter is asked for options, because showOptionMenu later reads
            // this field to place the popup.
            optionsAnchor = view;
            presenter.showOptions(issue);
        }

        @Override
        public void onIssueOpened(Issue issue) {
            presenter.openIssue(0, issue);
        }

        @Override
        public void onIssueFollowToggled(Issue issue) {
            presenter.followIssue(issue);
        }

        @Override
        public void onIssueShared(Issue issue) {
            presenter.shareIssue(issue);
        }

        @Override
        public void onIssueCommentsClicked(Issue issue) {
            // Comments are opened directly rather than through the presenter. The host activity's
            // intent is passed along.
            CommentsActivity.start(getActivity(), CollaborationApiBuilder.ItemType.issue, issue.getId(),
                    getActivity().getIntent(), false);
        }
    };

    @Override
    protected String getScreenName() {
        return contextPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            contextPath = args.getString("com.rallavia.argument.FILTER_CONTEXT_NAME");
            putContextPath = args.getString("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH");
        }
        // The field is static and shared, so each instance overwrites it here and the one created
        // last wins.
        contextName = contextPath;
        presenter = new IssueListPresenterImpl(this, getIssueApi());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issue_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (StyledListViewV2) view.findViewById(R.id.list_view);
        countView = (StyledTextView) view.findViewById(R.id.tv_count);
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setCallBack(callback);
        // The adapter starts with no items; the first load fills it through showIssues.
        adapter = new IssueAdapter(null, clickListener);
        listView.setAdapter(adapter);
        // Registration comes after listView and adapter are assigned, because the event handlers
        // use both. The matching unregister is in onDestroyView, so no event reaches a list whose
        // view is gone.
        EventBus.getDefault().register(this);

        presenter.loadIssues(contextPath, adapter.getPager().getParams());
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter item is inflated only if the menu does not already hold one, which avoids a
        // second filter icon. The create item is inflated on every call.
        if (menu.findItem(R.id.action_filter) == null) {
            inflater.inflate(R.menu.menu_filter, menu);
        }
        inflater.inflate(R.menu.menu_create_issue, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Intent i = new Intent(getActivity(), FilterActivity.class);
            i.putExtra("com.rallavia.common.filters.v2.CONTEXT_PATH", contextPath);
            if (!TextUtils.isEmpty(putContextPath)) {
                i.putExtra("com.rallavia.common.filters.v2.PUT_CONTEXT_PATH", putContextPath);
            }
            // The filter screen is always opened as not shared from this list.
            i.putExtra("com.rallavia.common.filters.v2.IS_SHARED", false);
            startActivity(i);
            return true;
        } else if (item.getItemId() == R.id.action_create_issue) {
            CreateIssueActivity.startCreate(getActivity(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showIssues(List<Issue> list, String countText, MetaDataV2Response metaData) {
        // Each page is added to the adapter together with its metadata, and the count text is
        // replaced on every page.
        adapter.addItems(list, metaData);
        countView.setText(countText);
    }

    /**
     * The number of issues loaded so far.
     */
    @Override
    public int getIssueCount() {
        return adapter.getDatasetCount();
    }

    /**
     * Shows the count header only while there are issues to count.
     */
    @Override
    public void setCountVisible(boolean visible) {
        countView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyIssueChanged(Issue issue) {
        // The whole list is redrawn, whichever issue changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOptionMenu(ArrayList<IssueListPresenterImpl.OptionMenu> optionList, final Issue issue) {
        // Popup rows follow the order of optionList. The chosen row is handed back to the
        // presenter together with the issue, and the presenter maps it to an action.
        ArrayList<UiUtils.PopupContextMenuItem> items = new ArrayList<>();
        for (IssueListPresenterImpl.OptionMenu option : optionList) {
            items.add(new UiUtils.PopupContextMenuItem(getString(option.getTitleRes()), option.getIconRes()));
        }
        UiUtils.showPopupMenu(optionsAnchor, getActivity(), items, new UiUtils.PopupMenuClickListener() {
            @Override
            public void onItemClick(UiUtils.PopupContextMenuItem item) {
                presenter.onMenuItemSelected(item, issue);
            }
        });
    }

    @Override
    public void showIssueDetail(Issue issue) {
        IssueDetailActivity.startIssueDetailActivity(getActivity(), issue.getId(), false, null);
    }

    @Override
    public void onEvent(FilterEvent event) {
        // A filter event reloads the list only when its key equals this list's context and its
        // action is not UPDATE. An event for another context, or an UPDATE for this one, is
        // ignored.
        if (event.filterKey.equals(contextPath) && event.action != FilterEvent.Action.UPDATE) {
            listView.reload();
        }
    }

    /**
     * A created or edited issue changes the list order, so the list is loaded again.
     */
    @Override
    public void onEvent(IssueEvent event) {
        listView.reload();
    }

    @Override
    public void onEvent(CommentEvent event) {
        // The comment count is updated on the matching row without a reload.
        adapter.updateCommentCount(event.getItemId(), event.getCommentCount());
    }

    @Override
    public void onEvent(FollowEvent event) {
        // The row is shown as followed only for a FOLLOW action; any other action shows it as not
        // followed.
        adapter.updateFollowing(event.itemBid, event.action == FollowEvent.Action.FOLLOW, event.followerCount);
    }
}
