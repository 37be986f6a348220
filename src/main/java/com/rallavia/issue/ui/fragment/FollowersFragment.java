/*
 * Shows the people following one issue, with a count line above the list. onCreate reads the issue
 * id, builds the adapter and presenter, and asks the presenter to load at once, before any view
 * exists; the presenter answers through showFollowers. The adapter, the presenter and the last
 * count text belong to the fragment, not the view. When the view is rebuilt, onViewCreated
 * reattaches the same adapter and restores the text and the content state without loading again.
 */
package com.rallavia.issue.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.issue.interfaces.FollowersView;
import com.rallavia.issue.ui.adapter.FollowersAdapter;
import com.rallavia.issue.ui.presenter.FollowersPresenter;
import com.rallavia.issue.ui.presenter.FollowersPresenterImpl;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class FollowersFragment extends BaseFragment implements FollowersView {

    /**
     * Null when the fragment was created without arguments; it is still passed to loadFollowers.
     */
    private String issueId;
    private StyledListViewV2 followersList;
    private ProgressShowToggle progressToggle;
    private StyledTextView countStatus;
    /**
     * Last count text from showFollowers. A non-null value means results have arrived, so
     * onViewCreated skips the progress state.
     */
    private String followersText;
    private FollowersAdapter adapter;
    private FollowersPresenter presenter;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setActivityTitle("Followers");
        Bundle args = getArguments();
        if (args != null) {
            this.issueId = args.getString("INTENT_ISSUE_ID");
        }
        // Built here rather than in onViewCreated so its rows survive the view being destroyed and
        // rebuilt.
        adapter = new FollowersAdapter(null);
        presenter = new FollowersPresenterImpl(this);
        presenter.loadFollowers(issueId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_followers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding = (int) getResources().getDimension(R.dimen.followers_activity_padding);

        followersList = (StyledListViewV2) view.findViewById(R.id.lv_followers);
        View emptyView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.followers_empty_list_view, null);
        followersList.setCustomView(emptyView);

        followersList.addDivider(true, padding);
        followersList.setItemSpacing(null, null, null, null, 0);
        // Paging and pull-to-refresh are off because the whole list comes from one load, which is
        // why the list gets a null callback below.
        followersList.setLoadMoreEnabled(false);
        followersList.setRefreshEnabled(false);

        countStatus = (StyledTextView) view.findViewById(R.id.followers_count_status);
        if (followersText != null) {
            countStatus.setText(followersText);
        }

        // Starts in PROGRESS until showFollowers has switched it to CONTENT.
        progressToggle = new ProgressShowToggle(getContext(), view.findViewById(R.id.progress),
                view.findViewById(R.id.followers_list_layout),
                followersText != null ? ProgressShowToggle.State.CONTENT : ProgressShowToggle.State.PROGRESS);

        followersList.setCallBack(null);
        followersList.setAdapter(adapter);
    }

    @Override
    public void showFollowers(ArrayList<PersonInfo> followers, String followersText) {
        this.followersText = followersText;
        progressToggle.setState(ProgressShowToggle.State.CONTENT);
        countStatus.setText(followersText);
        // The whole list arrives in one call, so a fresh MetaDataV2Response is passed instead of
        // server paging metadata.
        adapter.addItems(followers, new MetaDataV2Response());
    }
}
