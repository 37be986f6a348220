/*
 * Holds user and app identity fields, inherited by AnalyticsData and carried in AnalyticsContext.
 */
package com.rallavia.common.analytics;

public class AnalyticsState {
    public String organization;
    public String enterprise;
    public String email;
    public String role;
    public String app;
}
