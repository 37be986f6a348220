/*
 * Variant of the offset pager that sends the parameter names in upper case, "OFFSET" and "COUNT",
 * and takes the next offset from the response unchanged.
 */
package com.rallavia.common.ui.adapter.pager;

import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.HashMap;

public class MetaDataV4Pager extends MetaDataV2Pager {

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(OFFSET.toUpperCase(), String.valueOf(mOffset));
        params.put(COUNT.toUpperCase(), String.valueOf(mPageLimit));
        return params;
    }

    @Override
    public void increment(MetaDataV2Response response) {
        mHasMore = response.hasMore();
        // Unlike the parent class, the page limit is not added, so the response's offset is used
        // as the next offset as it is.
        mOffset = response.getOffset();
    }
}
