/*
 * Turns an AppSession into UTC time strings and a duration for logging.
 */
package com.rallavia.common.analytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class AppSessionRecord extends Record<AppSession> {

    public String startDate;

    public String endDate;

    // session time in milliseconds.
    public float sessionTimeMs;

    /**
     * Time will be sent in UTC
     */
    public AppSessionRecord(AppSession session){
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Seconds are dropped, and Z prints the offset as +0000 because the zone is set to UTC.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
        df.setTimeZone(tz);

        startDate = df.format(session.startDate);
        endDate = df.format(session.endDate);

        // Both dates must be set, or this throws. The result is an epoch-millisecond difference
        // stored as a float, for example 90000 for a 90 second session.
        sessionTimeMs = session.endDate.getTime() - session.startDate.getTime();
    }
}
