/*
 * Callback that passes a key and its Context after a filter update.
 */
package com.rallavia.common.interfaces.v2;

import com.rallavia.common.filters.v2.Context;

public interface FilterUpdateListener {

    void onFilterUpdated(String key, Context context);

}
