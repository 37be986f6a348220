/*
 * Holds int constants for named plural entries, inlined into compiled callers; values climb with
 * the names from 2131755008 to 2131755026 and lie outside the layout and menu ranges, so none
 * repeats a value from those classes.
 */
package com.rallavia.insights;

public final class R$plurals {
    /**
     * Distinct from pl_days, which holds 2131755018, so swapping one name for the other changes
     * which entry is referenced.
     */
    public static final int day = 2131755008;
    public static final int hour = 2131755010;
    public static final int lb_carrying_items = 2131755012;
    public static final int minute = 2131755013;
    public static final int num_events = 2131755014;
    public static final int pl_arriving_site = 2131755016;
    public static final int pl_carriers = 2131755017;
    public static final int pl_days = 2131755018;
    public static final int pl_departing_site = 2131755019;
    public static final int pl_hours = 2131755020;
    public static final int pl_minutes = 2131755021;
    public static final int pl_region = 2131755022;
    public static final int ri_bottlenecks = 2131755024;
    public static final int ri_impacting = 2131755025;
    public static final int seconds = 2131755026;
}
