/*
 * Shows an alert dialog in the app's alert style from resource ids, whose positive button has no
 * listener and only dismisses it.
 */
package com.rallavia.issue.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.rallavia.transport.R;

public class ViewUtils {
    public static void showAlertDialog(Context context, int title, int message, int positiveButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, null);
        builder.show();
    }
}
