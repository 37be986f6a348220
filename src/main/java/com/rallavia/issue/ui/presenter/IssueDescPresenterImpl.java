/*
 * Presenter that shows the given description text on the view once, at construction.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.issue.interfaces.IssueDescriptionView;

public class IssueDescPresenterImpl {

    private IssueDescriptionView view;

    public IssueDescPresenterImpl(IssueDescriptionView view, String value) {
        this.view = view;
        this.view.showDescription(value);
    }


}
