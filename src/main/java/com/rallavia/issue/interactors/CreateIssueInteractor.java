/*
 * Wraps five issue API calls as network requests run by the application's web service. Each method
 * builds a NetworkRequest under the same API id and attaches an anonymous Action whose
 * setArguments copies the caller's arguments into fields and returns the action itself, so the
 * chained call yields the configured action. When the service runs the action, it casts the API
 * object it passes in to CreateIssueApi and forwards the stored arguments and Retrofit callback.
 * Results reach the caller only through that callback.
 */
package com.rallavia.issue.interactors;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.issue.network.api.CreateIssueApiBuilder.CreateIssueApi;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.searchlib.network.model.Doc;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;

public class CreateIssueInteractor {

    public final void createIssue(Issue issue, Callback<Issue> callback) {

        NetworkRequest createIssueRequest = new NetworkRequest(APIConstants.CREATE_ISSUE_API_ID)
                .setCallback(new NetworkRequest.Action() {

                    // Filled by setArguments, not read from the method parameters; both stay null
                    // until that call.
                    private Issue issue;
                    private Callback callback;

                    // Called with the API object from the web service; the cast throws
                    // ClassCastException if that object is not a CreateIssueApi.
                    @Override
                    public void run(Object apiInstance) {
                        ((CreateIssueApi)apiInstance).createIssue(issue, callback);
                    }

                    // Returns this so the configured action can be passed straight to setCallback.
                    public NetworkRequest.Action setArguments(Issue issue, Callback callback) {
                        this.issue = issue;
                        this.callback = callback;
                        return this;
                    }
                }.setArguments(issue, callback));

        // The outcome arrives only through the callback, not as a return value.
        BaseApplication.getInstance().getWebService().execute(createIssueRequest);

    }

    /**
     * Uses the same API id as createIssue; the record is chosen by the issue's own id.
     */
    public final void updateIssue(Issue issue, Callback<Issue> callback) {
        NetworkRequest updateIssueRequest = new NetworkRequest(APIConstants.CREATE_ISSUE_API_ID)
                .setCallback(new NetworkRequest.Action() {

                    private Issue issue;
                    private Callback callback;

                    // The issue is dereferenced here, so a null issue fails only when the request
                    // runs, not when it is built.
                    @Override
                    public void run(Object apiInstance) {
                        ((CreateIssueApi)apiInstance).updateIssue(issue.getId(), issue,callback);
                    }

                    public NetworkRequest.Action setArguments(Issue issue, Callback callback) {
                        this.issue = issue;
                        this.callback = callback;
                        return this;
                    }
                }.setArguments(issue, callback));

        BaseApplication.getInstance().getWebService().execute(updateIssueRequest);

    }

    /**
     * Fetches one issue by id and delivers it to the callback.
     */
    public final void getIssueDetail(String issueId, Callback<Issue> callback) {
        NetworkRequest getIssueRequest = new NetworkRequest(APIConstants.CREATE_ISSUE_API_ID)
                .setCallback(new NetworkRequest.Action() {

                    private String issueId;
                    // Held as a raw Callback, so the response type is set by CreateIssueApi rather
                    // than by the Callback<Issue> parameter.
                    private Callback callback;

                    @Override
                    public void run(Object apiInstance) {
                        ((CreateIssueApi)apiInstance).getIssueDetail(issueId,callback);
                    }

                    public NetworkRequest.Action setArguments(String issueId, Callback callback) {
                        this.issueId = issueId;
                        this.callback = callback;
                        return this;
                    }
                }.setArguments(issueId, callback));

        BaseApplication.getInstance().getWebService().execute(getIssueRequest);
    }

    /**
     * Fetches the elements an issue impacts, with params passed as extra request values.
     */
    public final void getImpactedElements(String issueId, Map<String, String> params, Callback<ImpactElementResponse> callback) {
        NetworkRequest getImpactedModulesRequest = new NetworkRequest(APIConstants.CREATE_ISSUE_API_ID)
                .setCallback(new NetworkRequest.Action() {

                    private String issueId;
                    private Map params;
                    private Callback callback;

                    @Override
                    public void run(Object apiInstance) {
                        ((CreateIssueApi)apiInstance).getImpactedElements(issueId,params,callback);
                    }

                    public NetworkRequest.Action setArguments(String issueId, Map<String, String> params, Callback callback) {
                        this.issueId = issueId;
                        // The map is stored by reference, so changes the caller makes before the
                        // request runs are sent with it.
                        this.params = params;
                        this.callback = callback;
                        return this;
                    }
                }.setArguments(issueId, params, callback));

        BaseApplication.getInstance().getWebService().execute(getImpactedModulesRequest);

    }

    /**
     * Sends a list of docs as the issue's impacted elements; the callback receives the raw
     * Retrofit Response.
     */
    public final void updateImpactedElements(String issueId, ArrayList<Doc> docs, Callback<Response> callback) {
        NetworkRequest updateImpactedModulesRequest = new NetworkRequest(APIConstants.CREATE_ISSUE_API_ID)
                .setCallback(new NetworkRequest.Action() {

                    private String issueId;
                    private ArrayList docs;
                    private Callback callback;

                    @Override
                    public void run(Object apiInstance) {
                        ((CreateIssueApi)apiInstance).updateImpactedElements(issueId,docs,callback);
                    }

                    public NetworkRequest.Action setArguments(String issueId, ArrayList<Doc> docs, Callback callback) {
                        this.issueId = issueId;
                        // Like params above, the list is held by reference and read only when run
                        // executes.
                        this.docs = docs;
                        this.callback = callback;
                        return this;
                    }
                }.setArguments(issueId, docs, callback));

        // Each call builds and submits a new request, so calling twice sends two requests.
        BaseApplication.getInstance().getWebService().execute(updateImpactedModulesRequest);

    }
}
