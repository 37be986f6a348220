package com.rallavia.common.network.response;

import com.rallavia.common.network.models.PageMetadata;

/**
 * This class is responsible for storing server side pagination metadata.
 *
 * @param <M> type of the items
 */
public class PagedResponse<M> {
    /**
     * Array of items represented as M object type.
     */
    public M[] items;
    /**
     * @see PageMetadata
     */
    public PageMetadata metadata;


}
