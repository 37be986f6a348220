/*
 * Turns a signed offset in seconds into a short uppercase label; the sign is dropped and leftover
 * seconds are truncated.
 */
package com.rallavia.shipments.utils;

public class OffscheduleFormatter {
    private static String minuteFormat = "%d MIN";
    private static String minutesFormat = "%d MINS";
    private static String hourFormat = "%d HR";
    private static String hoursFormat = "%d HRS";
    private static String dayFormat = "%d DAY";
    private static String daysFormat = "%d DAYS";

    public static String formatOffset(long offsetInSeconds) {
        long offsetSec = Math.abs(offsetInSeconds);

        String offset = "";
        // Under an hour only minutes show: 90 s gives "1 MIN" and 150 s gives "2 MINS". 0 gives "0
        // MIN", since the plural needs more than one.
        if (offsetSec < 60 * 60) {
            int mins = (int) (Math.abs(offsetSec) / 60);
            offset = String.format((mins > 1) ? minutesFormat : minuteFormat, mins);
        } else if (offsetSec >= 60 * 60 && offsetSec < 60 * 60 * 24) {
            int min = (int) (Math.abs(offsetSec) / 60);
            int hours = min / 60;
            min -= hours * 60;

            String h = String.format((hours > 1) ? hoursFormat : hourFormat, hours);
            String m = String.format((min > 1) ? minutesFormat : minuteFormat, min);

            offset = String.format("%s %s", h, m);

        } else {
            int hours = (int) (Math.abs(offsetSec) / 3600);
            int days = hours / 24;
            hours -= days * 24;

            String d = String.format((days > 1) ? daysFormat : dayFormat, days);
            String h = String.format((hours > 1) ? hoursFormat : hourFormat, hours);

            offset = String.format("%s %s", d, h);

        }
        return offset;
    }
}
