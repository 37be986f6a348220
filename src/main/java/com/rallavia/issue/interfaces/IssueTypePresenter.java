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
     * Receives loaded issue types; loadIssueTypes and loadIssueTypesWithParams only start loading.
     */
    void onIssueTypesLoaded(ArrayList<SearchIssueTypeObject> issueTypeObjects);

    /**
     * filters are passed as query values.
     */
    void loadIssueTypesWithParams(HashMap<String, String> filters);

    void saveIssueTypes(ArrayList<SearchIssueTypeObject> issueTypeList);
}
