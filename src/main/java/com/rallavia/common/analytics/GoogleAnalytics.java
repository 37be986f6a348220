/*
 * Forwards analytics calls to a Google Analytics tracker. start() creates the tracker from the
 * global_tracker XML configuration and installs crash reporting; until then tracker is null and
 * calls are dropped. Events and screen views are sent only while the preferences hold a user bid,
 * and both carry the enterprise bid as custom dimension 3.
 */
package com.rallavia.common.analytics;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.transport.R;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders.AppViewBuilder;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics extends AnalyticsDelegate {

    Tracker tracker;

    @Override
    public boolean isAnalyticsUrl(String url) {
        // TODO - implement
        return false;
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data) {
        BasePreferences preferences = BaseApplication.getPreferences();
        if (preferences.getUserBid() != null) {
            if (tracker != null) {
                // Puts category, action and actionType into the event category, label and action
                // parameters. The data argument is not sent.
                tracker.send((new EventBuilder())
                        .setCustomDimension(3, preferences.getEnterpriseBid())
                        .set("&ec", category)
                        .set("&el", action)
                        .set("&ea", actionType)
                        .build());
            }
        }
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data, String screen,
            String feature, String name, String state) {
        // Screen, feature and workflow fields are dropped; only the four-argument event is sent.
        logAction(action, actionType, category, data);
    }

    @Override
    public void logScreen(String screen, Object data) {
        BasePreferences preferences = BaseApplication.getPreferences();
        if (preferences.getUserBid() != null && tracker != null) {
            // Sets the screen name on the tracker itself, so it also applies to later hits sent
            // through this tracker.
            tracker.set("&cd", screen);
            tracker.send((new AppViewBuilder()).setCustomDimension(3, preferences.getEnterpriseBid()).build());
        }
    }

    @Override
    public void start() {
        com.google.android.gms.analytics.GoogleAnalytics analytics =
                com.google.android.gms.analytics.GoogleAnalytics.getInstance(analyticsContext.androidContext);
        analytics.setDryRun(false);
        tracker = analytics.newTracker(R.xml.global_tracker);
        // Wraps the previous default handler so that uncaught exceptions are reported through the
        // tracker and then still passed on to that handler.
        Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
                tracker,
                Thread.getDefaultUncaughtExceptionHandler(),
                analyticsContext.androidContext);
        Thread.setDefaultUncaughtExceptionHandler(myHandler);
    }

    @Override
    public void stop() {
        // nothing to tear down
    }
}
