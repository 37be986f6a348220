package com.rallavia.shipments.utils;

import android.content.res.Resources;

import com.rallavia.shipments.application.ShipmentPreferences;
import com.rallavia.transport.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date utils class for date/time calculations and conversions
 */
public class DateUtils {

    // number of each time unit contained in one day
    private static Map<String, Long> unitFactors = new HashMap<String, Long>();
    static {
        unitFactors.put("days", 1L);
        unitFactors.put("day", 1L);
        unitFactors.put("hours", 24L);
        unitFactors.put("hour", 24L);
        unitFactors.put("minutes", 24L * 60);
        unitFactors.put("minute", 24L * 60);
        unitFactors.put("seconds", 24L * 60 * 60);
        unitFactors.put("second", 24L * 60 * 60);
        unitFactors.put("milliseconds", 24L * 60 * 60 * 1000);
        unitFactors.put("millisecond", 24L * 60 * 60 * 1000);
    }

    /**
     * Converts a duration given in timeUnit to days: 172800 "seconds" gives 2. timeUnit must be
     * non-null. It is lowercased and trimmed before the lookup, and an unrecognised unit uses the
     * same factor as "seconds".
     */
    public static double convertToUnit(String timeUnit, long duration) {
        Long factor = unitFactors.get(timeUnit.toLowerCase().trim());
        if (factor == null) {
            factor = 24L * 60 * 60;
        }
        return (double) duration / factor;
    }

    /**
     * The sign is dropped and at most one decimal digit is kept. Exactly 0 gives the
     * less-than-a-day text and exactly 1 the singular form. Every other value uses the plural
     * string, including 1.04, which prints as "1".
     */
    public static String formatDays(double daysFloat, Resources res) {
        String result = null;
        if (daysFloat == 0) {
            result = res.getString(R.string.less_then_a_day);
        } else {
            double daysFloatAbs = Math.abs(daysFloat);

            if (daysFloatAbs == 1) {
                String dayString = res.getString(R.string.day);
                result = String.format(Locale.US, "1 %s", dayString);

            } else {
                String daysString = res.getString(R.string.days);
                // Example: 2.96 gives days 2 and round(9.6) = 10, which the carry turns into 3
                // with no fraction. 0.25 gives round(2.5) = 3, printed as "0.3".
                long days = (long) daysFloatAbs; // get integer part
                long fracPart = Math.round((daysFloatAbs - (double) days) * 10); // fractional
                // part

                // carry into the integer part when the fraction rounds up to 10
                if (fracPart > 9) {
                    fracPart = 0;
                    days++;
                }

                StringBuilder builder = new StringBuilder();
                builder.append(days);

                if (fracPart > 0) {
                    builder.append('.').append(fracPart);
                }

                result = String.format(Locale.US, "%s %s", builder, daysString);
            }
        }
        return result;
    }

    /**
     * A null default is treated as empty. A null date returns the default; any other date is
     * formatted with the formatter from ShipmentPreferences.
     */
    public static String formatDate(Date date, String defaultValue) {
        if (defaultValue == null) {
            defaultValue = "";
        }
        String result = defaultValue;
        if (date != null) {
            result = ShipmentPreferences.getInstance()
                    .createDateFormatter().format(date);
        }
        return result;
    }

}
