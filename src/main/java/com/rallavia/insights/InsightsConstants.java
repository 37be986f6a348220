/*
 * String keys and one integer request code, declared as constants for shared use elsewhere.
 */
package com.rallavia.insights;

public interface InsightsConstants {

    String FLAG_CUSTOM_FILTER_QUERY = "flag_custom_filter_query";
    String FLAG_TITLE = "flag_title";
    String FLAG_SORT_OPTIONS = "flag_sort_options";
    String FLAG_POSITIVE = "flag_positive";
    String FLAG_NEGATIVE = "flag_negative";

    int REQUEST_REPORT_UPDATE = 100001;
}
