package com.rallavia.searchlib.network.model;

/**
 * Display text of an issue-type result.
 */
public class IssueTypeTextObj {

    private String type;

    public String getType() {
        return type;
    }
}
