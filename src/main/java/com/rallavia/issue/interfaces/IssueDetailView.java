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

    void addInventoryRow(String title, String description, boolean isLast);

    void openDescription(String description);

    void setActivityCount(int count);

    /**
     * Opens the issue's form with the named field focused.
     */
    void openEditor(Issue issue, String focusField);

    void openImpactedElementSearch(ArrayList<SearchImpactedElementObject> elements);

    void showImpactCount(ImpactElementCount impactElementIdsCount);

    void openImpactedElements(ImpactElementCount impactElementIdsCount, String tab, String issueId);

    void showDocuments(ArrayList<Doc> list);

    /**
     * Shows a dialog with the title and message resources and an OK button, as showRange and
     * updateRange do.
     */
    void showIssueCounts(int titleRes, int messageRes);

    void setEditable(boolean isEditable);

    void showRange(int titleRes, int messageRes);

    void clearActivities();

    void clearLinks();

    void setLoading(boolean isLoading);

    void updateRange(int titleRes, int messageRes);

    void showCategories(String categoryText);

    void openActivityLog(String issueId);

    void clearInventoryRows();

    void showSnackbar(String message, int colorResId);

    /**
     * Adds a row that opens the uri; the last row has no divider.
     */
    void addLinkRow(String label, Uri uri, boolean isLast);

    <T> void setField(String key, T value);

    void addActivity(IssueActivityLog activityLog);

    /**
     * There is one onEvent overload per event type. The argument's declared type decides which
     * overload runs.
     */
    void onEvent(ImpactElementsReceivedEvent event);

    void onEvent(CommentEvent event);

    void onEvent(IssueEvent event);
}
