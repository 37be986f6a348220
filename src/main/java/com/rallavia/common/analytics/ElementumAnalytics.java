/*
 * Queues analytics records in memory and posts them in batches to the bimevents service. Each
 * logAction or logScreen call copies a cached template filled from analyticsContext, stamps it
 * with the current UTC time and appends it to the static logRecords list, but only once start()
 * has created analyticsApi. start() and stop() call flushLogRecords(), which posts the whole queue
 * when a user is logged in and no batch is pending. sCallback then trims the sent head of the
 * queue on success, or leaves it queued for the next flush on failure. The queue, the pending
 * count and the template are static and shared by all instances.
 */
package com.rallavia.common.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.rallavia.common.BaseApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ElementumAnalytics extends AnalyticsDelegate {

    static final String TAG = ElementumAnalytics.class.getSimpleName();

    /**
     * Set by start() and never cleared here; while it is null, the logging methods drop records
     * instead of queueing them.
     */
    private static ElementumAnalyticsApiBuilder.ElementumAnalyticsRestAdapter analyticsApi;

    /**
     * Holds the per-user and per-device fields that every queued record starts from.
     */
    private static AnalyticsData logRecordTemplate;

    private static TimeZone utcTz = TimeZone.getTimeZone("UTC");

    /**
     * The literal Z suffix is correct only because the static block below sets this format's zone
     * to UTC.
     */
    private static DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Created by the first flushLogRecords() call. The first sendingCount entries are the batch in
     * flight, and later entries were queued after it was sent.
     */
    static List<AnalyticsData> logRecords;

    // Number of records at the head of the queue that belong to the batch in flight, 0 when none.
    static int sendingCount = 0;

    static {
        iso8601.setTimeZone(utcTz);
    }

    /**
     * Rebuilds the template whenever it is null or has no email. Records logged before an email is
     * known therefore keep rereading analyticsState until one appears. After that, the cached
     * values are reused until stop() clears the template.
     */
    private AnalyticsData createLogRecord() {
        if (logRecordTemplate == null || TextUtils.isEmpty(logRecordTemplate.email)) {
            logRecordTemplate = new AnalyticsData();
            logRecordTemplate.app = analyticsContext.analyticsState.app;
            logRecordTemplate.email = analyticsContext.analyticsState.email;
            logRecordTemplate.enterprise = analyticsContext.analyticsState.enterprise;
            logRecordTemplate.organization = analyticsContext.analyticsState.organization;
            logRecordTemplate.role = analyticsContext.analyticsState.role;
            logRecordTemplate.bundleVersion = analyticsContext.bundleVersion;
            logRecordTemplate.bundleShortVersion = analyticsContext.bundleShortVersion;

            logRecordTemplate.formfactor.info.deviceId = analyticsContext.deviceId;
            logRecordTemplate.formfactor.info.deviceName = analyticsContext.deviceName;
        }

        AnalyticsData logRecord = logRecordTemplate.copy();
        logRecord.timestamp = iso8601.format(new Date());
        return logRecord;
    }

    @Override
    public void start() {
        assert !TextUtils.isEmpty(analyticsContext.analyticsState.app);

        // Runs before analyticsApi is set, so logRecords already exists by the time the logging
        // methods, which check analyticsApi, start adding to it.
        flushLogRecords();

        analyticsApi = new ElementumAnalyticsApiBuilder().createApi();
    }

    @Override
    public void stop() {
        flushLogRecords();
        // Forces the next record to rebuild the template from the analyticsState current at that
        // time.
        logRecordTemplate = null;
    }

    private void flushLogRecords() {
        if (logRecords != null) {
            // Nothing is sent while empty, logged out or while a batch is pending, and the records
            // stay queued for a later flush.
            if (logRecords.size() > 0 && sendingCount == 0
                    && BaseApplication.getLoginPreferences().isLoggedIn()) {
                // Example: five queued records set sendingCount to 5. If two more are logged
                // before the reply, success clears indices 0 to 4 and the two new records stay
                // queued.
                sendingCount = logRecords.size();
                // Built for the current server: a login may have changed it since start().
                new ElementumAnalyticsApiBuilder().createApi().sendLogRecords(
                        logRecords.toArray(new AnalyticsData[0]),
                        sCallback);
            }
        } else {
            logRecords = new ArrayList<>();
        }
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data) {
        assert !TextUtils.isEmpty(action);
        assert !TextUtils.isEmpty(actionType);
        assert !TextUtils.isEmpty(category);

        if (analyticsApi != null) {
            AnalyticsData logRecord = createLogRecord();
            logRecord.action = action;
            logRecord.actionType = actionType;
            logRecord.category = category;
            logRecord.data = data;
            logRecords.add(logRecord);
        }
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data, String screen,
            String feature, String name, String state) {
        assert !TextUtils.isEmpty(action);
        assert !TextUtils.isEmpty(actionType);
        assert !TextUtils.isEmpty(category);
        assert !TextUtils.isEmpty(screen);
        assert !TextUtils.isEmpty(feature);
        assert !TextUtils.isEmpty(name);
        assert !TextUtils.isEmpty(state);

        if (analyticsApi != null) {
            AnalyticsData logRecord = createLogRecord();
            logRecord.action = action;
            logRecord.actionType = actionType;
            logRecord.category = category;
            logRecord.data = data;
            logRecord.screen = screen;
            logRecord.feature = feature;
            logRecord.workflow.name = name;
            logRecord.workflow.state = state;
            logRecords.add(logRecord);
        }
    }

    @Override
    public void logScreen(String screen, Object data) {
        assert !TextUtils.isEmpty(screen);

        if (analyticsApi != null) {
            AnalyticsData logRecord = createLogRecord();
            logRecord.screen = screen;
            logRecord.data = data;
            logRecords.add(logRecord);
        }
    }

    @Override
    public boolean isAnalyticsUrl(String url) {
        // Matches both endpoint paths of ElementumAnalyticsRestAdapter, since each contains
        // bimevents.
        return (url.contains("bimevents"));
    }

    private static ResponseCallback sCallback = new ResponseCallback() {
        @Override
        public final void success(Response response) {
            // The sent records are removed only on success. After a failure every record stays
            // queued for the next flush.
            logRecords.subList(0, sendingCount).clear();
            sendingCount = 0;
        }

        @Override
        public final void failure(RetrofitError error) {
            // Resetting the count lets the next flush resend the same head records together with
            // any added since.
            sendingCount = 0;
            Log.e(TAG, "Error sending BIM events", error);
        }
    };

}
