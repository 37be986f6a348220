/*
 * Lists Issue items and lets the caller patch an issue in place by its id. Each IssueHolder is
 * given the adapter's IssueClickListener while binding. updateCommentCount and updateFollowing
 * both find the issue by id, change its fields and then redraw the whole list.
 */
package com.rallavia.issue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.ui.holder.IssueHolder;
import com.rallavia.transport.R;

import java.util.List;

public class IssueAdapter extends BaseRecyclerViewAdapter<Issue> {
    public interface IssueClickListener {
        void onIssueViewClicked(View view, Issue issue);
        void onIssueOpened(Issue issue);
        void onIssueFollowToggled(Issue issue);
        void onIssueShared(Issue issue);
        void onIssueCommentsClicked(Issue issue);
    }

    private IssueClickListener clickListener;

    public IssueAdapter(List<Issue> dataset, IssueClickListener listener) {
        super(dataset);
        clickListener = listener;
    }

    /**
     * Linear scan that compares ids ignoring case and returns the first match, or null when no
     * issue has that id.
     */
    private Issue findIssueById(String issueId) {
        Issue issue;
        for(int i = 0; i < mDataset.size(); i++) {
            issue = mDataset.get(i);
            if(issue.getId().equalsIgnoreCase(issueId)) {
                return issue;
            }
        }

        return null;
    }

    public final void updateCommentCount(String issueId, int newValue) {
        Issue issue = findIssueById(issueId);

        // An unknown id changes nothing and skips the refresh.
        if(issue != null) {
            issue.setCommentCount(newValue);
            notifyDataSetChanged();
        }
    }

    public final void updateFollowing(String issueId, boolean isFollowing, int newFollowerCount) {
        Issue issue = findIssueById(issueId);

        if(issue != null) {
            issue.setIsFollowing(isFollowing);
            issue.setFollowerCount(newFollowerCount);
            // A follow change also stamps the issue's modified date with the current time in UTC.
            issue.setModifiedDate(TimeUtils.nowInZone("UTC"));
            // notifyDataSetChanged rebinds every row, not only the changed issue.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindViewToHolder(final RecyclerView.ViewHolder holder, final int position) {
        final IssueHolder issueHolder = (IssueHolder) holder;
        final Issue issue = mDataset.get(position);

        issueHolder.bind(issue);
        issueHolder.setClickListener(clickListener);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_list_item, parent, false);
        return new IssueHolder(itemView);
    }
}
