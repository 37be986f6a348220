package com.rallavia.common.interfaces;

import android.content.Context;

public interface BaseView {
    public void logAction(String action, String actionType, String category, Object data);

    /**
     * Same as above, with the screen, feature and workflow name and state of the logged action.
     */
    void logAction(String action, String actionType, String category, Object data, String screen, String feature, String workflowName, String workflowState);

    public Context getContext();

    public void finishActivity();
}
