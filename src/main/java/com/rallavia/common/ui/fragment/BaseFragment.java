/*
 * Base for the app's fragments. It forwards screen and action logging to the shared
 * AnalyticsManager and wraps a few calls on the host activity. Each resume logs the screen under
 * the subclass's getScreenName.
 */
package com.rallavia.common.ui.fragment;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;

import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.interfaces.BaseFragmentView;

public abstract class BaseFragment extends Fragment implements BaseFragmentView {

    protected AnalyticsManager mAnalyticsManager = AnalyticsManager.getInstance();
    private Snackbar mSnackBar;

    public void finish() {
        getActivity().finish();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Returns the activity's base context rather than the activity itself. Like the other activity
     * wrappers here, it needs the fragment to be attached, because getActivity is used without a
     * null check.
     */
    @Override
    public Context getContext() {
        return getActivity().getBaseContext();
    }

    protected abstract String getScreenName();

    public void logAction(String action, String actionType, String category) {
        // The shorter overloads pass null for the data argument.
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

    public void logScreen(String path) {
        logScreen(path, null);
    }

    public void logScreen(String path, Object data) {
        mAnalyticsManager.logScreen(path, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        logScreen(getScreenName());
    }

    protected void setActivityTitle(String title) {
        getActivity().setTitle(title);
    }
}
