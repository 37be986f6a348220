/*
 * Base screen for the app's activities. It forwards analytics calls, logs the screen name on every
 * resume and wraps each layout set by resource id in a network-error view that is registered while
 * resumed. It also shows titles in the action bar with a custom font and offers helpers to start
 * other activities. On resume it restarts at login when the account was removed, and checks for
 * app updates when the user is logged in.
 */
package com.rallavia.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.interfaces.BaseView;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.utils.AppUpdateChecker;
import com.rallavia.common.utils.CustomTypefaceSpan;
import com.rallavia.transport.R;

public abstract class BaseActivity extends AppCompatActivity
        implements BaseView {
    private NetworkErrorView mNetErrorView;
    private AnalyticsManager mAnalyticsManager = AnalyticsManager
            .getInstance();
    /**
     * Subclasses set this to false to stay open when the account has been removed.
     */
    protected boolean mAuthenticationCheck = true;

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected abstract String getScreenName();

    public void logAction(String action, String actionType, String category) {
        logAction(action, actionType, category, null);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data) {
        mAnalyticsManager.logAction(action, actionType, category, data);
    }

    @Override
    public void logAction(String action, String actionType, String category, Object data, String screen, String feature, String workflowName, String workflowState) {
        mAnalyticsManager.logAction(action, actionType, category, data, screen, feature, workflowName, workflowState);
    }

    public void logScreen(String screenName) {
        logScreen(screenName, null);
    }

    public void logScreen(String screenName, Object screen) {
        mAnalyticsManager.logScreen(screenName, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes the manifest title through the overridden setTitle so the action bar gets the
        // custom font.
        setTitle(getTitle());
    }

    @Override
    protected void onPause() {
        // The view exists only after setContentView(int), so activities using other layouts skip
        // registration.
        if (mNetErrorView != null) {
            NetworkErrorView.unregister();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A subclass returning null from getScreenName still triggers logScreen, with a null name.
        logScreen(getScreenName());
        if (mNetErrorView != null) {
            mNetErrorView.register();
        }
        // An account removed while this screen was away restarts the app at login, unless a
        // subclass disabled the check.
        if (BaseApplication.getLoginPreferences().isAccountRemoved() && mAuthenticationCheck) {
            LoginActivity.restartApp();
            finish();
        }
        BaseApplication.getLoginPreferences();
        if (LoginPreferences.isLoggedIn()) {
            // Update checks run only for logged-in users.
            AppUpdateChecker.checkForUpdate(null, this);
        }
    }

    protected void resetAnalytics() {
        mAnalyticsManager.reset();
    }

    public void setActionBarTitle(String title) {
        SpannableString s = new SpannableString(title);
        // The span covers the whole title; when there is no action bar, nothing is set.
        s.setSpan(new CustomTypefaceSpan(this, "ProximaNova-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActionBar ab = this.getSupportActionBar();
        if (null != ab)
            ab.setTitle(s);
    }

    // wraps every layout in a view that shows network errors
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(R.layout.layout_neterror);
        // The error view takes the content id, so the inflated layout becomes its child. Inflating
        // with attachToRoot false and then adding it explicitly keeps the layout's parameters
        // resolved against the error view.
        mNetErrorView = (NetworkErrorView) this.findViewById(R.id.content);
        mNetErrorView.addView(getLayoutInflater().inflate(layoutResId,
                mNetErrorView, false));
    }

    @Override
    public void setTitle(int titleId) {
        setActionBarTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        setActionBarTitle(title.toString());
    }

    protected void startNewActivity(Class<? extends BaseActivity> clazz) {
        startNewActivity(clazz, null, null);
    }

    protected void startNewActivity(Class<? extends BaseActivity> clazz,
                                    Intent intent) {
        // Copies only the extras and data URI of the given intent, not its action or flags.
        startNewActivity(clazz, intent.getExtras(), intent.getData());
    }

    protected void startNewActivity(Class<? extends BaseActivity> clazz,
                                    Bundle data) {
        startNewActivity(clazz, data, null);
    }

    protected void startNewActivity(Class<? extends BaseActivity> clazz,
                                    Bundle data, Uri uri) {
        // Null extras or a null URI are skipped, so the shorter overloads pass null freely.
        Intent i = new Intent(this, clazz);
        if (data != null) {
            i.putExtras(data);
        }
        if (uri != null) {
            i.setData(uri);
        }
        this.startActivity(i);
    }
}
