/*
 * KpiValue for yesterday's shipping counts, with final fields. KpiDeserializer checks for its key
 * first, so it takes priority over the other types.
 */
package com.rallavia.insights.network.models.kpi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class ShippingKpiValue implements KpiValue {

    public final int shippedYesterday;
    public final int notShippedYesterday;

    public ShippingKpiValue(int shippedYesterday, int notShippedYesterday) {
        this.shippedYesterday = shippedYesterday;
        this.notShippedYesterday = notShippedYesterday;
    }

    /**
     * Each count defaults to 0 when its key is missing, and a non-numeric value makes getAsInt
     * throw. For example, {"shippedYesterday":4} gives shippedYesterday 4 and notShippedYesterday
     * 0.
     */
    public static KpiValue from(JsonObject jsonObject, JsonDeserializationContext context) {
        int shipped = 0;
        int notShipped = 0;

        if (jsonObject.has(KPI_VALUE_SHIPPED_YESTERDAY)) {
            shipped = jsonObject.get(KPI_VALUE_SHIPPED_YESTERDAY).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_NOT_SHIPPED_YESTERDAY)) {
            notShipped = jsonObject.get(KPI_VALUE_NOT_SHIPPED_YESTERDAY).getAsInt();
        }

        return new ShippingKpiValue(shipped, notShipped);
    }

    @Override
    public String toString() {
        return "ShippingKpiValue{" +
                "shippedYesterday=" + shippedYesterday +
                ", notShippedYesterday=" + notShippedYesterday +
                '}';
    }
}
