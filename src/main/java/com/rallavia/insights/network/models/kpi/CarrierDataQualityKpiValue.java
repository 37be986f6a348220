/*
 * KpiValue for carrier data quality. It holds overall event counts plus one CarrierData entry per
 * carrier. KpiDeserializer builds it through from when the carrierBadData key is present; nested
 * carrier entries go through Gson's context. The two percentage methods divide received events by
 * total events. getTopCarriersList ranks the carriers by their own percentage.
 */
package com.rallavia.insights.network.models.kpi;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarrierDataQualityKpiValue implements KpiValue {

    public int carrierBadData;
    public int carrierGoodData;
    public int totalEvents;

    /**
     * Gson uses this key name when reflecting the class. It is the same key that from reads
     * through KPI_VALUE_TOTAL_EVENTS_RECEIVED.
     */
    @SerializedName("totalEventsRecieved")
    public int totalEventsReceived;
    public CarrierData[] carrierData;

    public CarrierDataQualityKpiValue(int carrierBadData,
                                      int carrierGoodData,
                                      int totalEvents,
                                      int totalEventsReceived,
                                      CarrierData[] carrierData) {
        this.carrierBadData = carrierBadData;
        this.carrierGoodData = carrierGoodData;
        this.totalEvents = totalEvents;
        this.totalEventsReceived = totalEventsReceived;
        this.carrierData = carrierData;
    }

    /**
     * The scalar counts are read by hand and default to 0 when missing. carrierData stays null
     * unless the key is present.
     */
    public static KpiValue from(JsonObject jsonObject, JsonDeserializationContext context) {
        int badData = 0;
        int goodData = 0;
        int totalEvents = 0;
        int eventsReceived = 0;
        CarrierData[] carrierData = null;

        if (jsonObject.has(KPI_VALUE_CARRIER_BAD_DATA)) {
            badData = jsonObject.get(KPI_VALUE_CARRIER_BAD_DATA).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_CARRIER_GOOD_DATA)) {
            goodData = jsonObject.get(KPI_VALUE_CARRIER_GOOD_DATA).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_TOTAL_EVENTS)) {
            totalEvents = jsonObject.get(KPI_VALUE_TOTAL_EVENTS).getAsInt();
        }
        if (jsonObject.has(KPI_VALUE_TOTAL_EVENTS_RECEIVED)) {
            eventsReceived = jsonObject.get(KPI_VALUE_TOTAL_EVENTS_RECEIVED).getAsInt();
        }
        // context.deserialize maps the array by reflection, so CarrierData fields follow their
        // @SerializedName names.
        if (jsonObject.has(KPI_VALUE_CARRIER_DATA)) {
            carrierData = context.deserialize(jsonObject.get(KPI_VALUE_CARRIER_DATA), CarrierData[].class);
        }

        return new CarrierDataQualityKpiValue(badData, goodData, totalEvents, eventsReceived, carrierData);
    }

    /**
     * Received over total, scaled to a percent and rounded. For example, 45 of 60 gives 0.75 * 100
     * = 75. With totalEvents 0, float division gives NaN for 0/0, which rounds to 0, or Infinity,
     * which rounds to Integer.MAX_VALUE.
     */
    public int getAverageDataQuality() {
        return Math.round(((float)totalEventsReceived / (float)totalEvents) * 100f);
    }

    public List<CarrierData> getTopCarriersList() {
        // Arrays.asList throws on a null array, so carrierData must be set. The list is backed by
        // the array, so sorting it also reorders carrierData in place.
        List<CarrierData> list = Arrays.asList(carrierData);

        // Sorts in descending order of percentage. Collections.sort is stable, so carriers with
        // equal percentages keep their array order. For example, 90, 75, 98, 60 sorts to 98, 90,
        // 75, 60.
        Collections.sort(list, new Comparator<CarrierData>() {
            @Override
            public int compare(CarrierData lhs, CarrierData rhs) {
                int l = lhs.getQuanityPercentage();
                int r = rhs.getQuanityPercentage();

                if (l > r) {
                    return -1; // higher data quality percentage first
                }
                if (l == r) {
                    return 0;
                }
                return 1; // lower data quality percentage later
            }
        });

        // Returns at most the top three. A longer list yields a subList view of the sorted list,
        // not a copy.
        return list.size() > 3 ? list.subList(0, 3) : list;
    }

    @Override
    public String toString() {
        return "CarrierDataQualityKpiValue{" +
                "carrierBadData=" + carrierBadData +
                ", carrierGoodData=" + carrierGoodData +
                ", totalEvents=" + totalEvents +
                ", totalEventsReceived=" + totalEventsReceived +
                ", carrierData=" + carrierData +
                '}';
    }

    /**
     * One carrier's event counts, filled by Gson reflection from each element of the carrierData
     * array.
     */
    public static class CarrierData {

        public String carrierName;
        public int totalEvents;

        @SerializedName("totalEventsRecieved")
        public int totalEventsReceived;

        /**
         * Same rounding as getAverageDataQuality, but for one carrier. For example, 9 received of
         * 12 gives 75.
         */
        public int getQuanityPercentage() {
            return Math.round(((float)totalEventsReceived / (float) totalEvents) * 100f);
        }

        @Override
        public String toString() {
            return "CarrierData{" +
                    "carrierName='" + carrierName + '\'' +
                    ", totalEvents=" + totalEvents +
                    ", totalEventsReceived=" + totalEventsReceived +
                    '}';
        }
    }
}
