package com.rallavia.common.network.response;

import com.rallavia.common.network.models.Marker;

/**
 * This class is responsible for storing server side pagination metadata.
 *
 * @param <M> type of the items
 */
public class PagedResponseV3<M> {
    /**
     * Array of items represented as M object type.
     */
    public M[] items;
    /** True if there are more items to retrieve. */
    public boolean hasMore;
    /**
     * The estimatedCount property gives the number of items that should be returned if all items are retrieved from the criteria in consideration.
     */
    public int  estimatedCount;
    /**
     * The information needed to fetch the next page of items
     */
    public Marker marker;

}
