/*
 * Page-number pager. It sends the stored page offset and the default limit as request parameters,
 * and increment keeps the response's metadata and moves its offset up by one so the next request
 * asks for the following page.
 */
package com.rallavia.common.ui.adapter.pager;

import com.rallavia.common.network.models.PageMetadata;
import com.rallavia.common.ui.adapter.PagedRecyclerViewAdapter.Pager;

import java.util.HashMap;

public class MetaDataV1Pager implements Pager<PageMetadata> {

    private PageMetadata mMetaData;
    private int mDefaultPageLimit = 20;

    public static final String COUNT = "pageLimit";
    public static final String OFFSET = "pageOffset";

    public MetaDataV1Pager() {
        reset();
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(OFFSET, String.valueOf(mMetaData.pageOffset));
        // The limit sent comes from mDefaultPageLimit, while hasMore uses the pageLimit held in
        // the last response's metadata.
        params.put(COUNT, String.valueOf(mDefaultPageLimit));
        return params;
    }

    @Override
    public boolean hasMore() {
        // For example, offset 2 with limit 20 and 45 total items gives 40 < 45, so there is more;
        // after the third page, 60 >= 45 ends paging.
        return (mMetaData.pageOffset * mMetaData.pageLimit) < mMetaData.totalItems;
    }

    @Override
    public void increment(PageMetadata metaData) {
        mMetaData = metaData;
        // This changes the response object passed in, which the pager then keeps as its own state.
        mMetaData.pageOffset += 1;
    }

    @Override
    public void reset() {
        mMetaData = new PageMetadata();
        mMetaData.pageLimit = mDefaultPageLimit;
    }

    @Override
    public void setDefaultPageLimit(int defaultPageLimit) {
        mDefaultPageLimit = defaultPageLimit;
    }
}
