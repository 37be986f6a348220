/*
 * Event carrying the list of selected issue-type search results. The list reference is stored as
 * passed, without a copy.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class IssueTypesSelectedEvent {

    private ArrayList<SearchIssueTypeObject> mSearchIssueTypeObjects;

    public IssueTypesSelectedEvent(ArrayList<SearchIssueTypeObject> searchIssueTypeObjects) {
        this.mSearchIssueTypeObjects = searchIssueTypeObjects;
    }

    public ArrayList<SearchIssueTypeObject> getSearchIssueTypeObjects() {
        return mSearchIssueTypeObjects;
    }
}
