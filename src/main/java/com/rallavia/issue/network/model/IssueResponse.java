/*
 * Holds one page of issues from a listing call, along with an estimated total count, on top of the
 * metadata inherited from MetaDataV2Response.
 */
package com.rallavia.issue.network.model;

import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.ArrayList;

/**
 * POJO of an Issue Response for listing
 */
public class IssueResponse extends MetaDataV2Response {

    private ArrayList<Issue> items;

    private int estimatedCount;

    public int getEstimatedCount() {
        return estimatedCount;
    }

    public ArrayList<Issue> getIssues() {
        return items;
    }

    public void setEstimatedCount(int estimatedCount) {
        this.estimatedCount = estimatedCount;
    }

    public void setIssues(ArrayList<Issue> items) {
        this.items = items;
    }

    /**
     * Writes the offset field inherited from the parent, since this class does not declare it.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

}
