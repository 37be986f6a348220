package com.rallavia.issue.interfaces;

import android.net.Uri;

import com.rallavia.collaboration.events.CommentEvent;
import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.issue.events.IssueEvent;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.issue.network.model.ImpactElementsReceivedEvent;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;

import java.util.ArrayList;

/**
 * IssueDetail Fragment View interface
 */
public interface IssueDetailView extends BaseFragmentView {

    void showLink(String title, String url, boolean isAddMenu);

    void showTitle(String title);

    void showSeverity(int severity);

    /**
     * The issue comes with an email address that the view uses.
     */
    void showIssue(Issue issueDetailObject, String email);

    void showImpactedElements(ArrayList<SearchImpactedElementObject> elements);

    void showImpactCount(ImpactElementCount impactElementIdsCount);

    void showImpactSummary(ImpactElementCount impactElementIdsCount, String title, String url);

    void showDocuments(ArrayList<Doc> list);

    /**
     * tabNo identifies the tab whose total is shown. showRange and updateRange take the same tab
     * index.
     */
    void showIssueCounts(int tabNo, int totalCount);

    void setFollowing(boolean isEnable);

    void showRange(int tabNo, int selectionCount);

    /**
     * Paired with hideEmptyState; the presenter decides which one to call.
     */
    void showEmptyState();

    void hideEmptyState();

    void setLoading(boolean isLoading);

    /**
     * Same arguments as showRange; used when the selection changes after the range was first
     * shown.
     */
    void updateRange(int tabNo, int selectedCount);

    void showComment(String comment);

    void showAssignee(String assignee);

    void hideLoading();

    void showIntField(String title, int intField);

    /**
     * The isRemoveImage flag lets this one method both attach and remove an image.
     */
    void attachImage(String title, Uri imageUri, boolean isRemoveImage);

    <T> void setField(String title, T field);

    void addActivity(IssueActivityLog activityLog);

    /**
     * There is one onEvent overload per event type. The argument's declared type decides which
     * overload runs.
     */
    void onEvent(ImpactElementsReceivedEvent event);

    void onEvent(CommentEvent event);

    void onEvent(IssueEvent event);
}
