/*
 * Callback for the issue reload after a save. It clears loading in both outcomes. On success it
 * rebuilds the category tabs from the issue's element counts, keeping the view's current category
 * when it still has a tab.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.issue.network.model.Issue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * callback for loading the issue
 */
class IssueCallback implements Callback {
    private ImpactedElementsTabPresenterImpl presenter;

    IssueCallback(ImpactedElementsTabPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failure(RetrofitError error) {
        presenter.view.setLoading(false);
    }

    @Override
    public void success(Object returnObj, Response response) {
        Issue myIssue = (Issue) returnObj;
        presenter.view.setLoading(false);
        presenter.loadElements(myIssue.getElementsCount(), presenter.view.getCategory());
    }
}
