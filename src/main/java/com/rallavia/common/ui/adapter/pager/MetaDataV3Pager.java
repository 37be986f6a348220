/*
 * Marker-based pager. Instead of an offset, it carries the start and end date strings from the
 * response's marker into the next request, along with count. hasMore comes straight from each
 * response.
 */
package com.rallavia.common.ui.adapter.pager;

import com.rallavia.common.network.response.PagedResponseV3;
import com.rallavia.common.ui.adapter.PagedRecyclerViewAdapter.Pager;

import java.util.HashMap;

public class MetaDataV3Pager<T> implements Pager<PagedResponseV3<T>> {

    public static final int DEFAULT_PAGE_SIZE = 20;

    protected int mPageSize = DEFAULT_PAGE_SIZE;
    protected String startDate;
    protected String endDate;
    protected boolean hasMore = false;

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // count is always sent, while the dates are added only when set, so the first request
        // after a reset carries count alone.
        params.put("count", String.valueOf(mPageSize));

        if (startDate != null) {
            params.put("startDate", startDate);
        }

        if (endDate != null) {
            params.put("endDate", endDate);
        }

        return params;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void increment(PagedResponseV3<T> response) {

        if (response.marker != null) {
            update(response.marker.startDate, response.marker.endDate, response.hasMore);
        } else {
            // A response without a marker clears both dates, so the next request has no date
            // range.
            update(null, null, response.hasMore);
        }
    }

    @Override
    public void reset() {
        // hasMore is not touched here; it changes only through update.
        startDate = null;
        endDate = null;
    }

    @Override
    public void setDefaultPageLimit(int pageLimit) {
        mPageSize = pageLimit;
    }

    public void update(String start, String end, boolean hasMore) {
        startDate = start;
        endDate = end;
        this.hasMore = hasMore;
    }
}
