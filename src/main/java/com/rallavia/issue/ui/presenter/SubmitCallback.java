/*
 * Callback for posting selected impacted elements. It clears loading first in both outcomes and
 * logs the result under the same form, feature and action names as the submit log. On success it
 * also calls the save listener, which reloads the issue.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.searchlib.network.model.ImpactedElementsPayload;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SubmitCallback implements Callback {
    private ImpactedElementsTabPresenterImpl.SaveListener listener;
    private String issueKey;
    private ImpactedElementsTabPresenterImpl presenter;

    SubmitCallback(ImpactedElementsTabPresenterImpl presenter, ImpactedElementsTabPresenterImpl.SaveListener listener, String issueKey) {
        this.presenter = presenter;
        this.listener = listener;
        this.issueKey = issueKey;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        presenter.view.setLoading(false);
        ImpactedElementsPayload payload = new ImpactedElementsPayload(issueKey);
        // A failure is only logged; the tabs are not reloaded.
        presenter.view.logAction("addImpactedElementsFailed", "state_change", "ui_action", payload, "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Error");
    }

    @Override
    public void success(Object o, Response response) {
        presenter.view.setLoading(false);
        // The reload starts before the success event is logged.
        listener.onSave(issueKey);
        ImpactedElementsPayload payload = new ImpactedElementsPayload(issueKey);
        presenter.view.logAction("addImpactedElementsSuccess", "state_change", "ui_action", payload, "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Success");
    }
}
