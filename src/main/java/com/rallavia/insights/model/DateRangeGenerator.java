/*
 * Turns a Period into a DateRange holding start and end timestamps formatted with
 * formatSecondsOffset, a display label and the period's id. create dispatches to a builder per
 * kind of span; each moves Calendar instances back from now, widens them to start and end of day,
 * and fills the shared date-range template with the medium-style start and end dates. That
 * template is cached behind a weak reference.
 */
package com.rallavia.insights.model;

import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.utils.TimeUtils;
import com.rallavia.insights.R;
import com.rallavia.shipments.network.request.DateRange;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;

public class DateRangeGenerator {

    /**
     * Weak, so it may be cleared at any time; read it only through getDisplayDateTemplate.
     */
    static WeakReference<String> templateRef;

    public static DateRange create(Period period) {

        DateRange range;

        // TODAY shares the default branch; a null period throws NullPointerException at the
        // switch.
        switch (period) {
            case YESTERDAY:
                range = createDaysRange(1, period);
                break;
            case PAST_30_DAYS:
                range = createDaysRange(30, period);
                break;
            case PAST_60_DAYS:
                range = createDaysRange(60, period);
                break;
            case PAST_90_DAYS:
                range = createDaysRange(90, period);
                break;
            case LAST_WEEK:
                range = createWeeksRange(1, period);
                break;
            case LAST_MONTH:
                range = createMonthRange(1, period);
                break;
            case LAST_QUARTER:
                range = createQuarterRange();
                break;
            case TODAY:
            default:
                range = createTodayRange();
        }

        return range;
    }

    /**
     * Runs from the start of the day daysCount days ago to the end of yesterday, so today is
     * excluded: daysCount 1 gives yesterday alone, 30 gives the 30 whole days before today.
     */
    private static DateRange createDaysRange(int daysCount, Period period) {

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -daysCount);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, -1);

        String from = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.startOfDay(startDate).getTimeInMillis());
        String to = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.endOfDay(endDate).getTimeInMillis());
        String label = String.format(getDisplayDateTemplate(),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, startDate.getTimeInMillis()),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, endDate.getTimeInMillis()));

        return new DateRange(from, to, label, period.getId());
    }

    /**
     * Covers the single calendar month monthsCount months back. Each end moves back before being
     * pinned to the first or last day, so getActualMaximum reads the target month's length, such
     * as 28 or 29 for February.
     */
    private static DateRange createMonthRange(int monthsCount, Period period) {

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -monthsCount);
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -monthsCount);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        String from = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.startOfDay(startDate).getTimeInMillis());
        String to = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.endOfDay(endDate).getTimeInMillis());
        String label = String.format(getDisplayDateTemplate(),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, startDate.getTimeInMillis()),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, endDate.getTimeInMillis()));

        return new DateRange(from, to, label, period.getId());
    }

    private static DateRange createQuarterRange() {

        // Calendar.MONTH is zero-based, so this is how many months back the previous quarter ends.
        // In month index 4 it is 2: the end falls in index 2 and the start in index 0. In index 0
        // it is 1, giving the last quarter of the previous year.
        int startMonthsAgo = Calendar.getInstance().get(Calendar.MONTH) % 3 + 1;

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -startMonthsAgo);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -(startMonthsAgo + 2));
        startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMinimum(Calendar.DAY_OF_MONTH));

        String from = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.startOfDay(startDate).getTimeInMillis());
        String to = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.endOfDay(endDate).getTimeInMillis());
        String label = String.format(getDisplayDateTemplate(),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, startDate.getTimeInMillis()),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, endDate.getTimeInMillis()));

        return new DateRange(from, to, label, Period.LAST_QUARTER.getId());
    }

    private static DateRange createTodayRange() {

        Calendar today = TimeUtils.startOfDay(Calendar.getInstance());
        Calendar now = Calendar.getInstance();

        String from = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, today.getTimeInMillis());
        // The range ends at the current moment rather than at end of day, so it grows with each
        // call.
        String to = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, now.getTimeInMillis());
        String label = String.format(getDisplayDateTemplate(),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, today.getTimeInMillis()),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, now.getTimeInMillis()));

        return new DateRange(from, to, label, Period.TODAY.getId());
    }

    private static DateRange createWeeksRange(int weekCount, Period period) {

        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.WEEK_OF_YEAR, -weekCount);
        // Setting DAY_OF_WEEK moves to the locale's first day within the week reached. Cloning
        // keeps the later add off startDate, which the label still reads. With weekCount 1 the end
        // is six days later.
        startDate.set(Calendar.DAY_OF_WEEK, startDate.getFirstDayOfWeek());

        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DATE, 7 * weekCount - 1);

        String from = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.startOfDay(startDate).getTimeInMillis());
        String to = TimeUtils.formatWithPattern(TimeUtils.formatSecondsOffset, TimeUtils.endOfDay(endDate).getTimeInMillis());
        String label = String.format(getDisplayDateTemplate(),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, startDate.getTimeInMillis()),
                TimeUtils.formatDateMedium(DateFormat.MEDIUM, endDate.getTimeInMillis()));

        return new DateRange(from, to, label, period.getId());
    }

    /**
     * Reloads from the application's resources and re-caches when the reference is unset or
     * cleared; the template receives the start and end labels as its two format arguments.
     */
    private static String getDisplayDateTemplate() {
        String template = templateRef == null ? null : templateRef.get();
        if (template == null) {
            template = BaseApplication.getInstance().getResources().getString(R.string.template_date_range);
            templateRef = new WeakReference<>(template);
        }

        return template;
    }

    /**
     * Each constant pairs a label string resource with the id written into its DateRange and
     * matched by parse.
     */
    public enum Period {
        TODAY(R.string.today, "today"),
        YESTERDAY(R.string.yesterday, "yesterday"),
        PAST_30_DAYS(R.string.past_30_days, "30days"),
        PAST_60_DAYS(R.string.past_60_days, "60days"),
        PAST_90_DAYS(R.string.past_90_days, "90days"),
        LAST_WEEK(R.string.last_week, "lastWeek"),
        LAST_MONTH(R.string.last_month, "lastMonth"),
        LAST_QUARTER(R.string.last_quarter, "lastQuarter");

        private final int mLabelResId;
        private final String mId;

        Period(int labelResId, String id) {
            mLabelResId = labelResId;
            mId = id;
        }

        /**
         * A subset of four; create accepts every constant.
         */
        public static Period[] displayValues() {
            return new Period[]{PAST_30_DAYS, PAST_60_DAYS, PAST_90_DAYS, LAST_QUARTER};
        }

        /**
         * Exact, case-sensitive id match; null, empty or unknown input yields PAST_30_DAYS.
         */
        public static Period parse(String input) {
            if (!TextUtils.isEmpty(input)) {
                for (Period period : values()) {
                    if (period.getId().equals(input)) {
                        return period;
                    }
                }
            }

            return PAST_30_DAYS;
        }

        public final int getLabelResId() {
            return mLabelResId;
        }

        public final String getId() {
            return mId;
        }
    }
}
