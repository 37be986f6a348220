/*
 * Fetches an issue's detail through CreateIssueInteractor, acting as its own Retrofit callback,
 * and hands the view the follower list together with a formatted summary text. The text is chosen
 * by whether the issue reports isFollowing. A failed request is ignored, so the view receives
 * nothing.
 */
package com.rallavia.issue.ui.presenter;

import android.content.Context;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.issue.interactors.CreateIssueInteractor;
import com.rallavia.issue.interfaces.FollowersView;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.transport.R;

import java.text.MessageFormat;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowersPresenterImpl implements FollowersPresenter, Callback
{
    private FollowersView view;
    private CreateIssueInteractor interactor = new CreateIssueInteractor();

    public FollowersPresenterImpl(FollowersView view)
    {
        super();
        this.view = view;
    }

    private static String buildFollowersText(Issue issue)
    {
        Context context = BaseApplication.getInstance();
        // Example: a followed issue with a follower count of 3 formats the issue_followers string
        // with 2, while an unfollowed one formats followers_count_status with 3.
        return issue.isFollowing() ? MessageFormat.format(context.getString(R.string.issue_followers), issue.getFollowerCount().intValue() - 1) : MessageFormat.format(context.getString(R.string.followers_count_status), issue.getFollowerCount());
    }

    @Override
    public final void loadFollowers(String issueId)
    {
        interactor.getIssueDetail(issueId, this);
    }

    /**
     * Nothing is shown on failure; the view keeps whatever it displayed before.
     */
    @Override
    public void failure(RetrofitError error)
    {
    }

    @Override
    public void success(Object object, Response response)
    {
        Issue issue = (Issue) object;
        // With a positive count the followers are copied into a new list; otherwise the view
        // receives null instead of a list, though the text is still built.
        if (issue.getFollowerCount().intValue() > 0)
        {
            ArrayList<PersonInfo> followers = new ArrayList<PersonInfo>(issue.getFollowers());
            String followersText = buildFollowersText(issue);
            view.showFollowers(followers, followersText);
        }
        else
        {
            String followersText = buildFollowersText(issue);
            view.showFollowers(null, followersText);
        }
    }
}
