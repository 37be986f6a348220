/*
 * Implements IssueApi by wrapping each call in a NetworkRequest created with ISSUE_API_ID. The
 * Action it registers receives the service object, casts it to IssueApiBuilder.IssueApi and
 * forwards the arguments and the caller's callback unchanged, so the response arrives on the
 * caller's callback. Nothing is returned; execute starts the request.
 */
package com.rallavia.issue.network.api;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.Issue;
import com.rallavia.issue.network.model.IssueResponse;

import java.util.HashMap;

import retrofit.Callback;

/**
 * Implementation for calling issue apis through {@link NetworkRequest}
 */

public class IssueApiImpl implements IssueApi {

    @Override
    public void getImpactedElements(final String issueId, final String catId,
                                    final Callback<ImpactElementResponse> callback) {
        // The arguments are final so the anonymous Action can capture them and use them when run
        // is called.
        NetworkRequest.create(IssueApiBuilder.ISSUE_API_ID).setCallback(new NetworkRequest.Action() {
            @Override
            public void run(Object apiBuilder) {
                ((IssueApiBuilder.IssueApi) apiBuilder)
                        .getImpactedElements(issueId, catId, callback);
            }
        }).execute();
    }

    @Override
    public void getIssues(final String contextPath,
                          final HashMap<String, String> paginationParams,
                          final Callback<IssueResponse> callback) {
        // The filter API version header is fixed at "v4" here; callers choose only the context
        // path and the query values.
        NetworkRequest.create(IssueApiBuilder.ISSUE_API_ID).setCallback(new NetworkRequest.Action() {
            @Override
            public void run(Object apiBuilder) {
                ((IssueApiBuilder.IssueApi) apiBuilder)
                        .getIssues("v4",
                                contextPath, paginationParams, callback);
            }
        }).execute();
    }

    public void getIssue(final String issueId, final Callback<Issue> callback) {
        NetworkRequest.create(IssueApiBuilder.ISSUE_API_ID).setCallback(new NetworkRequest.Action() {
            @Override
            public void run(Object apiBuilder) {
                ((IssueApiBuilder.IssueApi) apiBuilder).getIssue(issueId, callback);
            }
        }).execute();
    }
}
