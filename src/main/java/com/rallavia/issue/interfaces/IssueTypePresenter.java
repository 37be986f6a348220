package com.rallavia.issue.interfaces;

import com.rallavia.searchlib.network.model.SearchIssueTypeObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Create Issue Presenter interface
 */

public interface IssueTypePresenter {
    void loadIssueTypes();

    /**
     * Receives the selected issue types whenever the selection changes.
     */
    void onSelectionChanged(ArrayList<SearchIssueTypeObject> issueTypeObjects);

    /**
     * paginationParams are passed as query values.
     */
    void loadIssueTypesWithParams(HashMap<String, String> paginationParams);

    void saveIssueTypes(ArrayList<SearchIssueTypeObject> issueTypeList);
}
