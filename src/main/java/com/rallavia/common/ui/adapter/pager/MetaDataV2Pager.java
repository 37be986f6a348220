/*
 * Offset-based pager. It sends offset and count as parameters, takes the more-pages flag from each
 * response, and computes the next offset from the response's offset plus the page limit.
 */
package com.rallavia.common.ui.adapter.pager;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.adapter.PagedRecyclerViewAdapter.Pager;

import java.util.HashMap;

public class MetaDataV2Pager implements Pager<MetaDataV2Response> {

    protected boolean mHasMore;
    protected int mOffset;
    protected int mPageLimit = DEFAULT_PAGE_LIMIT;

    public static final int DEFAULT_PAGE_LIMIT = 20;

    public static final String COUNT = "count";
    public static final String OFFSET = "offset";

    public MetaDataV2Pager(){}

    /**
     * Lets the caller start with the footer shown before the first response arrives.
     */
    public MetaDataV2Pager(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(OFFSET, String.valueOf(mOffset));
        params.put(COUNT, String.valueOf(mPageLimit));
        return params;
    }

    @Override
    public boolean hasMore() {
        return mHasMore;
    }

    @Override
    public void increment(MetaDataV2Response response) {
        mHasMore = response.hasMore();
        // For example, a response at offset 40 with limit 20 gives 60 for the next request.
        mOffset = response.getOffset() + mPageLimit;
    }

    @Override
    public void reset() {
        mOffset = 0;
        // After a reset, hasMore is false, so the footer stays hidden until a response sets it
        // again.
        mHasMore = false;
    }

    @Override
    public void setDefaultPageLimit(int defaultPageLimit) {
        mPageLimit = defaultPageLimit;
    }
}
