/*
 * Shared constants: five string keys for a title, positive and negative labels, a custom filter
 * query and sort options, plus one integer request code.
 */
package com.rallavia.insights;

public interface InsightConstants {
    public static final String FLAG_TITLE = "flag_title";
    public static final String FLAG_POSITIVE = "flag_positive";
    public static final String FLAG_NEGATIVE = "flag_negative";
    public static final String FLAG_CUSTOM_FILTER_QUERY = "flag_custom_filter_query";
    public static final String FLAG_SORT_OPTIONS = "flag_sort_options";

    public static final int REQUEST_REPORT_UPDATE = 100001;
}
