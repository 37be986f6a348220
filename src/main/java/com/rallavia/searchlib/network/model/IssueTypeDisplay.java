/*
 * Holds the IssueTypeTextObj shown for an issue type result. It has no constructor, so textObj is
 * null until set.
 */
package com.rallavia.searchlib.network.model;

public class IssueTypeDisplay {
    private IssueTypeTextObj textObj;

    public IssueTypeTextObj getTextObj() {
        return textObj;
    }

    public void setTextObj(IssueTypeTextObj textObj) {
        this.textObj = textObj;
    }
}
