package com.rallavia.issue.interfaces;

import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.issue.network.model.IssueResponse;

import java.util.HashMap;

import retrofit.Callback;

/**
 * Issue Api Client interface
 */
public interface IssueApi {

    /**
     * Issues list V2 api call
     * @param filterContextPath filter for context paths
     * @param customQueryMap customMap if any
     * @param callback the callback response
     */
    void getIssues(String filterContextPath, HashMap<String, String> customQueryMap,
                     Callback<IssueResponse> callback);

    /**
     * catId selects one category of impacted elements. In IssueApiBuilder it becomes the {cat}
     * path segment.
     */
    void getImpactedElements(String issueId, String catId, Callback<ImpactElementResponse> callback);
}
