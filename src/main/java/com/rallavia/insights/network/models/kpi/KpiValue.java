/*
 * Marker interface shared by every KPI type. It also holds the JSON key names that KpiDeserializer
 * uses to choose a type and that each from method uses to read its fields.
 */
package com.rallavia.insights.network.models.kpi;

public interface KpiValue {
    /**
     * Empty implementation that is an instance of none of the four concrete KPI classes.
     */
    KpiValue NONE = new KpiValue() {};

    public static final String KPI_VALUE_SHIPPED_YESTERDAY = "shippedYesterday";
    public static final String KPI_VALUE_NOT_SHIPPED_YESTERDAY = "notShippedYesterday";

    public static final String KPI_VALUE_DELIVERED_YESTERDAY = "deliveredYesterday";
    public static final String KPI_VALUE_NOT_DELIVERED_YESTERDAY = "notDeliveredYesterday";

    public static final String KPI_VALUE_LATE_ARRIVAL = "lateArrival";
    public static final String KPI_VALUE_ON_TIME_ARRIVAL = "onTimeArrival";

    public static final String KPI_VALUE_CARRIER_BAD_DATA = "carrierBadData";
    public static final String KPI_VALUE_CARRIER_GOOD_DATA = "carrierGoodData";
    public static final String KPI_VALUE_TOTAL_EVENTS = "totalEvents";
    public static final String KPI_VALUE_TOTAL_EVENTS_RECEIVED = "totalEventsRecieved";
    public static final String KPI_VALUE_CARRIER_DATA = "carrierData";
}
