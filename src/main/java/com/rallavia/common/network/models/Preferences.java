/*
 * Display settings as strings: date and time formats, number separators and timezone.
 */
package com.rallavia.common.network.models;

public class Preferences {

    public String displayDateFormat;
    public String displayDecimalSeparator;
    public String displayThousandthsSeparator;
    public String displayTimeFormat;
    public String displayTimezone;
}
