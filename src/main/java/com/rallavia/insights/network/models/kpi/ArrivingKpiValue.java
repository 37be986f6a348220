/*
 * KpiValue for arrival counts, built by KpiDeserializer once the lateArrival key is seen.
 */
package com.rallavia.insights.network.models.kpi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class ArrivingKpiValue implements KpiValue {

    public int lateArrival;
    public int onTimeArrival;

    public ArrivingKpiValue(int lateArrival, int onTimeArrival) {
        this.lateArrival = lateArrival;
        this.onTimeArrival = onTimeArrival;
    }

    /**
     * A key that is absent leaves its count at 0. A present key that is not numeric makes getAsInt
     * throw. For example, {"lateArrival":3} gives lateArrival 3 and onTimeArrival 0.
     */
    public static KpiValue from(JsonObject jsonObject, JsonDeserializationContext context) {
        int lateArrival = 0;
        int onTimeArrival = 0;

        if (jsonObject.has(KPI_VALUE_LATE_ARRIVAL)) {
            lateArrival = jsonObject.get(KPI_VALUE_LATE_ARRIVAL).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_ON_TIME_ARRIVAL)) {
            onTimeArrival = jsonObject.get(KPI_VALUE_ON_TIME_ARRIVAL).getAsInt();
        }

        return new ArrivingKpiValue(lateArrival, onTimeArrival);
    }

    @Override

    public String toString() {
        return "ArrivingKpiValue{" +
                "lateArrival=" + lateArrival +
                ", onTimeArrival=" + onTimeArrival +
                '}';
    }
}
