/*
 * KpiValue for yesterday's delivery counts. KpiDeserializer picks it when deliveredYesterday is
 * present and no shippedYesterday key comes first.
 */
package com.rallavia.insights.network.models.kpi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class DeliveryKpiValue implements KpiValue {

    public int deliveredYesterday;
    public int notDeliveredYesterday;

    public DeliveryKpiValue(int deliveredYesterday, int notDeliveredYesterday) {
        this.deliveredYesterday = deliveredYesterday;
        this.notDeliveredYesterday = notDeliveredYesterday;
    }

    /**
     * Missing keys leave their count at 0, and a non-numeric value makes getAsInt throw. For
     * example, {"deliveredYesterday":5,"notDeliveredYesterday":2} gives 5 and 2, while
     * {"deliveredYesterday":5} gives 5 and 0.
     */
    public static KpiValue from(JsonObject jsonObject, JsonDeserializationContext context) {
        int delivered = 0;
        int notDelivered = 0;

        if (jsonObject.has(KPI_VALUE_DELIVERED_YESTERDAY)) {
            delivered = jsonObject.get(KPI_VALUE_DELIVERED_YESTERDAY).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_NOT_DELIVERED_YESTERDAY)) {
            notDelivered = jsonObject.get(KPI_VALUE_NOT_DELIVERED_YESTERDAY).getAsInt();
        }

        return new DeliveryKpiValue(delivered, notDelivered);
    }

    @Override
    public String toString() {
        return "DeliveryKpiValue{" +
                "deliveredYesterday=" + deliveredYesterday +
                ", notDeliveredYesterday=" + notDeliveredYesterday +
                '}';
    }
}
