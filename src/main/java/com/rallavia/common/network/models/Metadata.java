/*
 * Paging numbers as received; the key constants match the three field names, and PageMetadata
 * copies all three.
 */
package com.rallavia.common.network.models;

public class Metadata {

    public static final String KEY_PAGE_OFFSET = "pageOffset";

    public static final String KEY_PAGE_LIMIT = "pageLimit";

    public static final String KEY_TOTAL_ITEMS = "totalItems";

    public int pageLimit;

    public int pageOffset;

    public int totalItems;

}
