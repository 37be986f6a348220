/*
 * Singleton store for the user's shipment date format, saved as the ordinal of a
 * TransportDateFormat under the "date_format" key. createDateFormatter turns the saved choice into
 * a SimpleDateFormat that uses the time zone supplied by BasePreferences.
 */
package com.rallavia.shipments.application;

import com.rallavia.common.preferences.BasePreferences;

import java.text.SimpleDateFormat;

@SuppressWarnings("unused")
public class ShipmentPreferences extends BasePreferences {

    /**
     * Uses the holder idiom: the JVM builds the instance when InstanceHolder is first initialized,
     * which happens on the first call here, and class initialization runs only once.
     */
    public static ShipmentPreferences getInstance() {
        return InstanceHolder.instance;
    }

    private ShipmentPreferences() {
        super("ShipmentPreferences");
    }

    public enum TransportDateFormat {
        MONTH_DAY_TIME("MMM dd 'at' hh:mm a"),
        MONTH_DAY_YEAR("MM/dd/yyyy"),
        DAY_MONTH_YEAR("dd/MM/yyyy");

        private String pattern;

        TransportDateFormat(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Each caller gets its own array, so writing into it cannot change what other callers see.
         */
        public static TransportDateFormat[] getAll() {
            return values().clone();
        }

        public final String getPattern() {
            return pattern;
        }
    }

    /**
     * Only the ordinal is persisted, so reordering or inserting constants changes which format an
     * already saved value maps to.
     */
    public final void setDateFormat(TransportDateFormat dateFormat) {
        prefs.edit().putInt("date_format", dateFormat.ordinal()).apply();
    }

    public final TransportDateFormat getDateFormat() {
        // A missing key falls back to index 0, which is MONTH_DAY_TIME. A saved value with no
        // matching constant throws ArrayIndexOutOfBoundsException.
        return TransportDateFormat.getAll()[prefs.getInt("date_format", 0)];
    }

    public final SimpleDateFormat createDateFormatter() {
        // A new formatter is built on every call, so a changed preference takes effect on the next
        // call.
        SimpleDateFormat formatter = new SimpleDateFormat(getDateFormat().getPattern());
        formatter.setTimeZone(getTimeZone());
        return formatter;
    }

    private static class InstanceHolder {
        static ShipmentPreferences instance = new ShipmentPreferences();
    }

}
