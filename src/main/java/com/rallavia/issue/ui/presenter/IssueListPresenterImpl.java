/*
 * Shows a paged list of issues and handles actions on single issues. loadIssues checks the
 * pagination map, hides the count label and requests a page through IssueApi. IssueCallback then
 * gives the page to the view and decides whether the count label is shown. Follow and unfollow
 * calls go through CollaborationInteractor. They do not update the view directly; a matching
 * success status posts a FollowEvent on the default EventBus. The options menu holds only share,
 * which gets a short URL and sends an email built by Utils, or shows a toast if the request fails.
 */
package com.rallavia.issue.ui.presenter;

import android.widget.Toast;

import com.rallavia.collaboration.FollowEvent;
import com.rallavia.collaboration.interactors.CollaborationInteractor;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.collaboration.network.models.ShareResponse;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.interfaces.IssueListPresenter;
import com.rallavia.issue.interfaces.IssueListView;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueResponse;
import com.rallavia.issue.utils.Utils;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class IssueListPresenterImpl extends BasePresenterImpl implements IssueListPresenter {
    IssueListView view;
    private IssueApi issueApi;
    private CollaborationInteractor collaborationInteractor = new CollaborationInteractor();

    /**
     * Estimated total of issues. It is set only when a page arrives with offset 0 and is reused in
     * the label of every later page.
     */
    int issueCount;

    public IssueListPresenterImpl(IssueListView view, IssueApi issueApi) {
        this.view = view;
        this.issueApi = issueApi;
    }

    /**
     * Adds userBid as a follower. Only a 201 Created response posts a FOLLOW event, whose count is
     * one above the count passed in, e.g. 3 becomes 4. Other statuses and failures post nothing.
     */
    private void follow(final int count, final String issueBid, String userBid) {
        collaborationInteractor.addFollower(CollaborationApiBuilder.ItemType.issue, issueBid, userBid, new ResponseCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void success(Response response) {
                if (response.getStatus() == HttpURLConnection.HTTP_CREATED) {
                    FollowEvent followEvent = new FollowEvent();
                    followEvent.action = FollowEvent.Action.FOLLOW;
                    followEvent.itemBid = issueBid;
                    followEvent.followerCount = count + 1;
                    EventBus.getDefault().post(followEvent);
                }
            }
            @Override
            public void failure(RetrofitError error) {}
        });
    }

    /**
     * Removes userBid as a follower. Only a 204 No Content response posts an UNFOLLOW event, whose
     * count is one below the count passed in, e.g. 1 becomes 0.
     */
    private void unfollow(final int count, final String issueBid, String userBid) {
        collaborationInteractor.removeFollower(CollaborationApiBuilder.ItemType.issue, issueBid, userBid, new ResponseCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void success(Response response) {
                if (response.getStatus() == HttpURLConnection.HTTP_NO_CONTENT) {
                    FollowEvent followEvent = new FollowEvent();
                    followEvent.action = FollowEvent.Action.UNFOLLOW;
                    followEvent.itemBid = issueBid;
                    followEvent.followerCount = count - 1;
                    EventBus.getDefault().post(followEvent);
                }
            }
            @Override
            public void failure(RetrofitError error) {}
        });
    }

    @Override
    public final void openIssue(int action, Issue issue) {
        view.showIssueDetail(issue);
    }

    @Override
    public final void onMenuItemSelected(UiUtils.PopupContextMenuItem item, final Issue issue) {
        // The item is matched by comparing its title, ignoring case, with the localized share
        // string. Items with any other title do nothing.
        if (item.getTitle().equalsIgnoreCase(view.getContext().getString(R.string.share))) {
            CollaborationInteractor getShareUrlInteractor = new CollaborationInteractor();
            getShareUrlInteractor.getShareUrl(issue.getId(), new Callback<ShareResponse>() {
                @Override
                public void success(ShareResponse shareResponse, Response response) {
                    // The short URL and the issue are turned into an email model by
                    // Utils.buildIssueEmailShare, which places the URL in the body twice.
                    CommonUtils.sendEmailWithAttachments(Utils.buildIssueEmailShare(shareResponse.getShortUrl(), issue));
                }
                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(view.getContext(), "Unable to share issue", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Each constant carries the icon and title resource ids for an options entry, read through the
     * getters.
     */
    public enum OptionMenu {
        share(0, R.drawable.ic_share_active, R.string.share);

        private OptionMenu(int order, int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        private int iconRes;
        private int titleRes;

        public final int getIconRes() {
            return iconRes;
        }

        public final int getTitleRes() {
            return titleRes;
        }
    }

    @Override
    public final void showOptions(Issue issue) {
        // The list always holds just the share entry.
        ArrayList<OptionMenu> optionMenu = new ArrayList<>();
        optionMenu.add(OptionMenu.share);
        view.showOptionMenu(optionMenu, issue);
    }

    @Override
    public final void loadIssues(String filterContextPath, HashMap<String, String> paginationParams) {
        // Both the "count" and "offset" keys must map to non-null values, or an
        // IllegalArgumentException is thrown before any request is made. For example, a map
        // holding only count=20 is rejected.
        if ((paginationParams == null || paginationParams.get("count") == null || paginationParams.get("offset") == null)) {
            throw new IllegalArgumentException("pagination params is null or it missing count or offset");
        }
        // The label stays hidden while the request runs; IssueCallback decides whether to show it
        // again.
        view.setCountVisible(false);
        issueApi.getIssues(filterContextPath, paginationParams, new IssueCallback());
    }

    @Override
    public final void followIssue(Issue issue) {
        // Toggles the current user's status on the issue. The issue's present follower count is
        // passed along, so the posted event count is that value plus or minus one.
        if (issue.isFollowing()) {
            unfollow(issue.getFollowerCount(), issue.getId(), PersonInfo.getCurrentUser().getUserBid());
        } else {
            follow(issue.getFollowerCount(), issue.getId(), PersonInfo.getCurrentUser().getUserBid());
        }
    }

    @Override
    public final void shareIssue(Issue issue) {
        // A user who follows the issue and is its only follower (count 1) is unfollowed. A user
        // who does not follow an issue with no followers (count 0) is followed. In every other
        // case the view just redraws the issue and no request is sent.
        if (issue.isFollowing()) {
            if (issue.getFollowerCount() == 1) {
                unfollow(issue.getFollowerCount(), issue.getId(), PersonInfo.getCurrentUser().getUserBid());
            } else {
                view.notifyIssueChanged(issue);
            }
        } else {
            if (issue.getFollowerCount() == 0) {
                follow(issue.getFollowerCount(), issue.getId(), PersonInfo.getCurrentUser().getUserBid());
            } else {
                view.notifyIssueChanged(issue);
            }
        }
    }

    /**
     * Receives each page requested by loadIssues and writes the cached total into issueCount.
     */
    class IssueCallback implements Callback<IssueResponse> {
        @Override
        public void failure(RetrofitError error) {
            // On failure the view gets an empty list, an empty label and blank metadata. The label
            // then shows only if the view still holds issues, so a failed later page keeps an
            // existing count visible.
            view.showIssues(new ArrayList<Issue>(), "", new MetaDataV2Response());
            if (view.getIssueCount() == 0) {
                view.setCountVisible(false);
            } else {
                view.setCountVisible(true);
            }
        }

        @Override
        public void success(IssueResponse response, Response response2) {
            // Only the first page refreshes the total. For example, an estimate of 57 on the first
            // page gives the label "57 Issues" for every page after it.
            if (response.getOffset() == 0) {
                issueCount = response.getEstimatedCount();
            }
            view.showIssues(response.getIssues(), String.valueOf(issueCount + " Issues"), response);
            if (view.getIssueCount() == 0) {
                view.setCountVisible(false);
            } else {
                view.setCountVisible(true);
            }
        }
    }
}
