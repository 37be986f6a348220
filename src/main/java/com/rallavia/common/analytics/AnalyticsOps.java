package com.rallavia.common.analytics;

/**
 * The manager implements this to fan calls out. Each delegate receives the Record the manager
 * builds, not the raw object.
 */
public interface AnalyticsOps {

    /** Starts the analytics. */
    void start();

    /** Forces the analytics to be paused or stopped (ie. go to background). */
    void stop();

    /** Determines whether {@code url} is tracked by the analytics delegate. */
    boolean isAnalyticsUrl(String url);

    /** Logs an action. */
    void logAction(String action, String actionType, String category, Object object);

    /** Logs an action with the extra screen, feature and workflow values. */
    void logAction(String action, String actionType, String category, Object object, String screen, String feature, String workflowName, String workflowState);

    /** Log a screen. */
    void logScreen(String screenName, Object object);
}
