package com.rallavia.common.network.models;

/**
 * Paging part of a v2 list response: the offset of this page and whether more items follow.
 */
public class MetaDataV2Response {

    protected Integer offset;

    private boolean hasMore;

    public MetaDataV2Response() {
    }

    /**
     * 0 when the response carried no offset.
     */
    public int getOffset() {
        return offset == null ? 0 : offset;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
