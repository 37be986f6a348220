/*
 * Contract for the issue list screen: it receives loaded issues with count text and metadata,
 * shows a per-issue option menu built from IssueListPresenterImpl.OptionMenu entries, redraws one
 * changed issue, opens an issue's detail, and takes filter, issue, comment and follow events
 * through four onEvent overloads.
 */
package com.rallavia.issue.interfaces;

import com.rallavia.collaboration.FollowEvent;
import com.rallavia.collaboration.events.CommentEvent;
import com.rallavia.common.events.FilterEvent;
import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.ui.presenter.IssueListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue List Fragment View
 */
public interface IssueListView extends BaseFragmentView {

    /**
     * countText is shown above the list ("12 Issues").
     */
    void showIssues(List<Issue> list, String countText, MetaDataV2Response metaData);

    /**
     * Lets the presenter read how many issues the list holds.
     */
    int getIssueCount();

    /**
     * The menu entries come as the presenter implementation's nested OptionMenu type, paired with
     * the issue they apply to.
     */
    void showOptionMenu(ArrayList<IssueListPresenterImpl.OptionMenu> optionList, Issue issueObject);

    void setCountVisible(boolean visible);

    /**
     * Takes a single issue, so one row can be redrawn without replacing the whole list.
     */
    void notifyIssueChanged(Issue issueObject);

    void onEvent(FilterEvent event);

    void onEvent(IssueEvent event);

    void onEvent(CommentEvent event);

    void onEvent(FollowEvent event);

    void showIssueDetail(Issue object);
}
