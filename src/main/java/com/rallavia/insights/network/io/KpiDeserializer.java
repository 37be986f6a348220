/*
 * Gson deserializer that chooses the concrete KpiValue subtype by checking which marker key the
 * JSON object carries. It then hands the object and context to that subtype's static from method.
 */
package com.rallavia.insights.network.io;

import com.rallavia.insights.network.models.kpi.ArrivingKpiValue;
import com.rallavia.insights.network.models.kpi.CarrierDataQualityKpiValue;
import com.rallavia.insights.network.models.kpi.DeliveryKpiValue;
import com.rallavia.insights.network.models.kpi.KpiValue;
import com.rallavia.insights.network.models.kpi.ShippingKpiValue;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class KpiDeserializer implements JsonDeserializer<KpiValue> {

    @Override
    public KpiValue deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, so arrays and primitives
        // never reach the key checks.
        JsonObject jsonObject = json.getAsJsonObject();

        // The checks run in a fixed order and the first key found wins. An object with both
        // shippedYesterday and deliveredYesterday becomes a ShippingKpiValue. Each type is
        // detected by one key only, so an object holding just onTimeArrival matches nothing.
        if (jsonObject.has(ShippingKpiValue.KPI_VALUE_SHIPPED_YESTERDAY)) {
            return ShippingKpiValue.from(jsonObject, context);
        }
        if (jsonObject.has(DeliveryKpiValue.KPI_VALUE_DELIVERED_YESTERDAY)) {
            return DeliveryKpiValue.from(jsonObject, context);
        }
        if (jsonObject.has(ArrivingKpiValue.KPI_VALUE_LATE_ARRIVAL)) {
            return ArrivingKpiValue.from(jsonObject, context);
        }
        if (jsonObject.has(CarrierDataQualityKpiValue.KPI_VALUE_CARRIER_BAD_DATA)) {
            return CarrierDataQualityKpiValue.from(jsonObject, context);
        }

        // Reached when none of the four marker keys is present.
        throw new JsonParseException("Can't parse kpiValue element: " + json);
    }
}
