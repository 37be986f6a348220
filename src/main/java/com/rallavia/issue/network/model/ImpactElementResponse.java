/*
 * Wraps a page of items of any type T with an estimated total, reusing the offset and hasMore
 * paging fields of MetaDataV2Response.
 */
package com.rallavia.issue.network.model;

import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.ArrayList;

public class ImpactElementResponse<T> extends MetaDataV2Response {
  private int estimatedCount;

  private int estimatedPartialCount;

  private ArrayList<T> items;

  /**
   * The constructor leaves estimatedPartialCount at 0.
   */
  public ImpactElementResponse(int offset, boolean hasMore, int count, ArrayList<T> items) {
    this.offset = offset;
    setHasMore(hasMore);
    this.estimatedCount = count;
    this.items = items;
  }

  public int getEstimatedCount() {
    return estimatedCount;
  }

  public int getEstimatedPartialCount() {
    return estimatedPartialCount;
  }

  public ArrayList<T> getItems() {
    return items;
  }
}
