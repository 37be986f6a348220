/*
 * Forwards follow actions and screen views to the shared AnalyticsManager singleton through static
 * calls. Both follow methods tag their event with the same "button_press" and "ui_action" values.
 */
package com.rallavia.shipments.analytics;

import com.rallavia.common.analytics.AnalyticsManager;

public class ShipmentsAnalytics {

    public static void logFollowToggle(String param) {
        AnalyticsManager.getInstance().logAction("EventFollowToggle", "button_press", "ui_action", param);
    }

    /**
     * A true flag logs "EventFollowSuccess" and a false flag logs "EventUnfollowSuccess", so the
     * flag picks between the follow and unfollow event names.
     */
    public static void logFollowResult(boolean success, Object param) {
        AnalyticsManager.getInstance().logAction(success ? "EventFollowSuccess" : "EventUnfollowSuccess",
                "button_press",
                "ui_action",
                param);
    }

    public static void trackScreen(String screenClass, Object screenName) {
        AnalyticsManager.getInstance().logScreen(screenClass, screenName);
    }

}
