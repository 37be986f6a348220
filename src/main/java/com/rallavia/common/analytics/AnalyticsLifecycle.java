/*
 * Ties analytics to the app's foreground and background lifecycle. init registers record classes
 * for the objects that get logged, fills the manager's shared context from the application and
 * device, and adds the two delegates. It must run before start, because start only starts the
 * delegates already added. start and stop are guarded by the manager's stopped flag and bracket
 * the static appSession, so the backgrounded event carries the session's start and end times.
 */
package com.rallavia.common.analytics;

import static com.rallavia.common.analytics.Constants.Action.ACTION_APP_BACKGROUNDED;
import static com.rallavia.common.analytics.Constants.Action.ACTION_APP_FOREGROUNDED;
import static com.rallavia.common.analytics.Constants.ActionType.ACTION_TYPE_STATE_CHANGE;
import static com.rallavia.common.analytics.Constants.Category.CATEGORY_SYS_NOTIFICATION;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Context;
import com.rallavia.common.filters.ContextRecord;
import com.rallavia.common.filters.Field;
import com.rallavia.common.filters.FieldRecord;
import com.rallavia.common.network.models.HttpUrl;
import com.rallavia.common.network.models.HttpUrlRecord;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.common.preferences.BasePreferencesRecord;
import com.rallavia.common.utils.HttpErrorRecord;

import retrofit.RetrofitError;

public class AnalyticsLifecycle {

    public static final String TAG = AnalyticsLifecycle.class.getSimpleName();

    /**
     * One instance for the whole process: each start overwrites startDate and each stop overwrites
     * endDate.
     */
    public static final AppSession appSession = new AppSession();

    public static void init(BaseApplication application) {
        // register the extra record when needed
        RecordFactory.register(LoginErrorRecord.LoginError.class, LoginErrorRecord.class);
        RecordFactory.register(RetrofitError.class, HttpErrorRecord.class);
        // AppSessionRecord's constructor takes an AppSession, which pairs with the appSession
        // object passed when logging the backgrounded action.
        RecordFactory.register(AppSession.class, AppSessionRecord.class);

        RecordFactory.register(BasePreferences.class, BasePreferencesRecord.class);
        RecordFactory.register(HttpUrl.class, HttpUrlRecord.class);
        RecordFactory.register(Context.class, ContextRecord.class);
        RecordFactory.register(Field.class, FieldRecord.class);

        // add the delegates
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

        AnalyticsContext context = analyticsManager.analyticsContext;
        context.androidContext = application;
        // The user agent string becomes the app field of the shared state that delegates read.
        context.analyticsState.app = application.getUserAgent();
        context.deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        context.deviceName = Build.MODEL;

        // If the package lookup fails, both bundle versions stay null, but init still goes on to
        // add the delegates.
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // versionCode is an int, so it is stored as its decimal string.
            context.bundleVersion = String.valueOf(packageInfo.versionCode);
            context.bundleShortVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not determine bundle version for exposure app");
        }

        // The manager calls delegates in the order they are added here.
        analyticsManager.addDelegate(new ElementumAnalytics());
        analyticsManager.addDelegate(new GoogleAnalytics());
    }

    public static void start(){
        // track app open
        AnalyticsManager analytics = AnalyticsManager.getInstance();

        // Acts only from the stopped state, so a second foreground call without a stop in between
        // neither resets the session nor logs a duplicate event.
        if(analytics.isStopped()){
            analytics.start();

            appSession.start();

            // Logged after analytics.start, because the manager drops actions while stopped.
            analytics.logAction(ACTION_APP_FOREGROUNDED, ACTION_TYPE_STATE_CHANGE, CATEGORY_SYS_NOTIFICATION);
        }
    }

    public static void stop(){
        // track app close
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        if(!analytics.isStopped()){

            // The session is stopped before logging, so endDate is set when the record is built
            // from it.
            appSession.stop();

            analytics.logAction(ACTION_APP_BACKGROUNDED, ACTION_TYPE_STATE_CHANGE, CATEGORY_SYS_NOTIFICATION, appSession);

            // The stop comes last, because the manager ignores any logAction once stopped.
            analytics.stop();
        }
    }

}
