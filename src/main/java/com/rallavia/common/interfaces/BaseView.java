package com.rallavia.common.interfaces;

import android.content.Context;

public interface BaseView {
    public void logAction(String category, String action, String label, Object value);

    /**
     * Same as above, with two extra property/value pairs attached to the logged action.
     */
    void logAction(String category, String action, String label, Object value, String property1, String value1, String property2, String value2);

    public Context getContext();

    public void finishActivity();
}
