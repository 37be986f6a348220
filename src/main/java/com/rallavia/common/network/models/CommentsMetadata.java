/*
 * Paging numbers for a comment list; the key constants match the pageOffset and pageLimit field
 * names.
 */
package com.rallavia.common.network.models;

public class CommentsMetadata {

    public static final String KEY_PAGE_OFFSET = "pageOffset";
    public static final String KEY_PAGE_LIMIT = "pageLimit";

    public int pageLimit;

    public int pageOffset;

    public int totalItems;
}
