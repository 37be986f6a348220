/*
 * Formats dates for display, either as relative phrases built from string and plural resources or
 * as absolute month-day text, and holds shared date patterns. formatDateTime and
 * formatRelativeToNow share one rule. Dates less than four whole days from now, as measured by
 * daysBetween, go through describeElapsed. Other dates get a date pattern chosen by whether their
 * year matches the current year. Resources come from the BaseApplication instance, so these calls
 * need that instance to exist.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.transport.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    /**
     * Pattern letter Z prints a numeric offset such as +0100, while a quoted 'Z' prints the letter
     * itself and applies no offset on its own.
     */
    public static String formatNoSecondsOffset = "yyyy-MM-dd'T'HH:mmZ";
    public static String formatSecondsOffset = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static String formatSecondsZLiteral = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static String formatMillisOffset = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static String formatMillisZLiteral = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static String formatDateOnly = "yyyy-MM-dd";

    /**
     * Shared formatter for the millisecond pattern with a literal Z, fixed to UTC by the static
     * block below.
     */
    private static SimpleDateFormat utcFormat =
            new SimpleDateFormat(formatMillisZLiteral);
    static {
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final static long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Maps singular and plural lower-case names to the same TimeUnit: ten keys for five units.
     */
    private final static Map<String, TimeUnit> unitsByName = new HashMap<String, TimeUnit>();
    static {
        unitsByName.put("days", TimeUnit.DAYS);
        unitsByName.put("day", TimeUnit.DAYS);
        unitsByName.put("hours", TimeUnit.HOURS);
        unitsByName.put("hour", TimeUnit.HOURS);
        unitsByName.put("minutes", TimeUnit.MINUTES);
        unitsByName.put("minute", TimeUnit.MINUTES);
        unitsByName.put("seconds", TimeUnit.SECONDS);
        unitsByName.put("second", TimeUnit.SECONDS);
        unitsByName.put("milliseconds", TimeUnit.MILLISECONDS);
        unitsByName.put("millisecond", TimeUnit.MILLISECONDS);
    }

    public static String formatDateMedium(int resId, long timeMillis) {
        // Uses the default locale's medium date style.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

        return dateFormat.format(timeMillis);
    }

    public static String formatWithPattern(String pattern, long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        return format.format(timeMillis);
    }

    public static Date nowInZone(String zone) {
        // The formatter uses the requested zone for both format and parse, and the text carries a
        // literal Z rather than an offset, so the parse reads the text back in that same zone. A
        // parse failure is logged and gives null.
        SimpleDateFormat format = new SimpleDateFormat(formatMillisZLiteral);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        String fmtCurrent = format.format(new Date());
        Date current;
        try
        {
            current = format.parse(fmtCurrent);
        }
        catch (ParseException e)
        {
            Log.e("TimeUtils", "error in parsing the date");
            current =  null;
        }
        return  current;
    }
    public static String formatDateTimeWithZone(Date d, String zone)
    {
        return formatDateTime(d,zone,true);
    }
    public static String formatDateTime(Date d, String timeZone, boolean show24)
    {
        if (d == null)
        {
            return null;
        }
        Date now = nowInZone(timeZone);
        Calendar calendarNow = Calendar.getInstance();
        // daysBetween truncates toward zero. A date 95 hours before now gives 3 and takes the
        // relative branch, while one 100 hours before gives 4 and takes the dated branch. Future
        // dates give negative counts, which abs covers.
        long days = daysBetween(d, now);
        StringBuffer buffer = new StringBuffer();
        if (Math.abs(days) < 4)
        {
            buffer.append(describeElapsed(d, now, true));
        }
        else
        {
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(d);
            int dYear = calendarDate.get(Calendar.YEAR);
            calendarNow.setTime(now);
            int cYear = calendarNow.get(Calendar.YEAR);
            if (dYear != cYear)
            {
                // Dates in other years use the default time zone; only the same-year branch below
                // applies the requested zone and appends its id.
                buffer.append(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(d));
            }
            else
            {
                SimpleDateFormat zonedFormat = new SimpleDateFormat("MMM dd HH:mm", Locale
                        .getDefault());
                zonedFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
                buffer.append(zonedFormat.format(d));
                buffer.append(" ");
                buffer.append(timeZone);
            }
        }

        return buffer.toString();
    }
    public static String formatRelativeBetween(Date first, Date second)
    {
        return describeElapsed(first, second, false);
    }
    public static String formatRelativeToNow(Date d)
    {
        if (d == null)
        {
            return null;
        }
        boolean isExpected = false;
        Date now = new Date(System.currentTimeMillis());
        Calendar calendarNow = Calendar.getInstance();
        long days = daysBetween(d, now);
        // Negative only when d is at least one whole day after now, and the flag only matters on
        // the dated branch.
        isExpected = days < 0;
        if (Math.abs(days) < 4)
        {
            return describeElapsed(d, now, false);
        }
        else
        {
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(d);
            int dYear = calendarDate.get(Calendar.YEAR);
            calendarNow.setTime(now);
            int cYear = calendarNow.get(Calendar.YEAR);
            String datePart;
            if (dYear != cYear)
            {
                datePart = DateFormat.getDateInstance().format(d);
            }
            else
            {
                datePart = new SimpleDateFormat("MMM dd").format(d);
            }

            // fmt_expected takes the date text as its format argument.
            return isExpected ? BaseApplication.getInstance().getString(R.string.fmt_expected, datePart) : datePart;
        }
    }

    private static String describeElapsed(Date then, Date now, boolean past) {
        long elapsed = now.getTime() - then.getTime();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math
                .abs(elapsed));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math
                .abs(elapsed));
        long hours = TimeUnit.MILLISECONDS.toHours(Math.abs(elapsed));
        long days = TimeUnit.MILLISECONDS.toDays(Math.abs(elapsed));

        Context ctx = BaseApplication.getInstance();
        // In relative mode, a date more than one second in the future picks fmt_in and anything
        // else picks fmt_ago; past mode always uses fmt_ago.
        String fmtString = !past ? ctx.getString (elapsed < -1 * SECOND_MILLIS ? R.string.fmt_in : R.string.fmt_ago) : ctx.getString(R.string.fmt_ago);
        // In past mode, anything under a minute, ahead or behind, becomes justnow.
        if (past && seconds < 60)
        {
            return ctx.getString(R.string.justnow);
        }
        // The largest unit below its next threshold wins. For example, 5,400,000 ms gives 5400
        // seconds, 90 minutes and 1 hour, so the hour plural with quantity 1 is formatted into
        // fmtString.
        String timeAmount = String
                .format(
                        fmtString,
                        seconds < 60 ? ctx.getResources()
                                .getQuantityString(R.plurals.seconds,
                                        (int) seconds, (int) seconds)
                                : minutes < 60 ? ctx
                                .getResources()
                                .getQuantityString(R.plurals.minute,
                                        (int) minutes, (int) minutes)
                                .toString()
                                : hours < 24 ? ctx
                                .getResources()
                                .getQuantityString(R.plurals.hour,
                                        (int) hours, (int) hours)
                                .toString()
                                : ctx.getResources()
                                .getQuantityString(R.plurals.day,
                                        (int) days, (int) days)
                                .toString());
        return timeAmount;
    }

    private static long daysBetween(Date sDate, Date eDate) {

        // Positive when eDate is later; the millisecond difference is divided down to whole days.
        long diff = eDate.getTime() - sDate.getTime();

        return TimeUnit.MILLISECONDS.toDays(diff);

    }

    /**
     * Sets the time fields of the calendar to the start of its day.
     */
    public static Calendar startOfDay(Calendar cal)
    {
        // Changes and returns the same Calendar instance, so callers holding it see the new time.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE,0); // Set Minutes
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Sets the time fields of the calendar to the end of its day.
     */
    public static Calendar endOfDay(Calendar cal)
    {
        // 23:59:59.999 is the last millisecond before the next day starts in the calendar's zone.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE,59); // Set Minutes
        cal.set(Calendar.SECOND,59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }
}
