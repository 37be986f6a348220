/*
 * Holds one page of issue activity entries with an estimated total, on top of the paging fields of
 * MetaDataV2Response.
 */
package com.rallavia.issue.network.model;

import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.ArrayList;

public class IssueActivityResponse extends MetaDataV2Response {
  private int estimatedCount;

  private ArrayList<IssueActivityLog> items;

  public int getEstimatedCount() {
    return estimatedCount;
  }

  public ArrayList<IssueActivityLog> getItems() {
    return items;
  }
}
