/*
 * Operations the issue detail screen asks of its presenter: loading and binding an issue, editing
 * its title and description, following, comment count updates, info panels, element lists, the
 * activity log and sharing. Every method returns void, so results reach the screen through the
 * implementation.
 */
package com.rallavia.issue.interfaces;

import com.rallavia.collaboration.ui.custom.CollaborationContainer;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.searchlib.network.model.IssueDetailImpElementSelectedEvent;

/**
 * Issue Detail Presenter
 */
public interface IssueDetailPresenter {
    /**
     * Takes only an id; bindIssue below takes an issue object that is already built.
     */
    void loadIssue(String issueId);

    void bindIssue(Issue issue);

    void createIssueFromElements(IssueDetailImpElementSelectedEvent selectedEntities, String issueId);

    void editTitle();

    void editDescription();

    void onDescriptionClicked();

    void showDescription();

    void loadActivities(String issueId);

    void setFollowing(boolean following);

    void onCommentsUpdated(int count);

    void showRevenueInfo();

    void showIssueTypeInfo();

    void showIssueLinkInfo();

    void showImpactInventoryInfo();

    void showImpactedElementsInfo();

    void showSiteElements();

    void showShipmentElements();

    void showAllElements();

    void addImpactedElements();

    void showActivityLog();

    /**
     * The share result comes back through the callback rather than as a return value.
     */
    void shareIssue(CollaborationContainer.ShareCallback callback);
}
