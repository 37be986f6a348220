package com.rallavia.issue.interfaces;

import com.rallavia.common.utils.UiUtils;
import com.rallavia.issue.network.model.Issue;

import java.util.HashMap;

/**
 * Issue List Presenter
 */
public interface IssueListPresenter {

    /**
     * Load Issues
     */
    void loadIssues(String filterContextPath, HashMap<String, String> params);

    /**
     * Opens the issue's details
     * @param position the selected position
     * @param issue the selected issue
     */
    void openIssue(int position, Issue issue);

    /**
     * shareIssue, followIssue and showOptions act on a single issue. Unlike openIssue, they take
     * no list position.
     */
    void shareIssue(Issue issue);

    void followIssue(Issue issue);

    void showOptions(Issue issue);

    /**
     * Handle a selected popup menu option
     * @param menuItem menu item
     * @param object the selected issue
     */
    void onMenuItemSelected(UiUtils.PopupContextMenuItem menuItem, Issue object);
}
