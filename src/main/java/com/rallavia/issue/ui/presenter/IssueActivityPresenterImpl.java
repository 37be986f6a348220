package com.rallavia.issue.ui.presenter;

import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.issue.interfaces.IssueActivityView;
import com.rallavia.issue.network.api.IssueApiBuilder;

import java.util.HashMap;

/**
 * presenter to load activities
 */
public class IssueActivityPresenterImpl extends BasePresenterImpl {
    final IssueActivityView view;
    /**
     * Total taken from the page at offset 0. Later pages keep this value, so the header count
     * stays steady.
     */
    int estimatedCount;

    /**
     * constructor for composition
     *
     * @param view view of implementation class
     */
    public IssueActivityPresenterImpl(IssueActivityView view) {
        this.view = view;
    }

    /**
     * load activity >>
     *
     * @param paginationParams pagination (required)
     * @param issueKey         key of the issue (required)
     */
    public final void loadActivities(HashMap<String, String> paginationParams, String issueKey) {
        // Both "count" and "offset" must be present, or this throws before any request is made.
        // issueKey is not checked.
        if (paginationParams == null || paginationParams.get("count") == null || paginationParams.get("offset") == null) {
            throw new IllegalArgumentException("pagination params is null or it missing count or offset");
        }
        // The caller's map is changed in place: the entity type and id keys are added to it.
        paginationParams.put("entityType", "issue");
        paginationParams.put("entityId", issueKey);
        IssueApiBuilder.IssueApi api = new IssueApiBuilder().createApi();
        api.getIssueActivities(paginationParams, new ActivitiesCallback(this));
    }
}
