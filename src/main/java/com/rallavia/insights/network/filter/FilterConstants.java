/*
 * String tags, one for each filter kind (arriving, departing, region, carrier), shared as
 * interface constants.
 */
package com.rallavia.insights.network.filter;

public interface FilterConstants {
    public static final String TAG_ARRIVING     = "arriving_fragment";
    public static final String TAG_DEPARTING  = "departing_fragment";
    public static final String TAG_REGION   = "region_fragment";
    public static final String TAG_CARRIER  = "carrier_fragment";
}
