/*
 * Retrofit callback for saving the push app chosen at position. On success it commits that
 * position to the activity and adapter, closes the progress dialog and writes the returned
 * preference into the stored login response. On failure it redraws the last committed selection.
 */
package com.rallavia.common.ui.activity;

import android.app.ProgressDialog;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.response.PushPreference;
import com.rallavia.common.preferences.LoginPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PushNotificationSettingsActivity$2 implements Callback {
    private PushNotificationSettingsActivity activity;
    private ProgressDialog progressDialog;
    private int position;

    PushNotificationSettingsActivity$2(PushNotificationSettingsActivity activity, int position, ProgressDialog progressDialog) {
        this.activity = activity;
        this.position = position;
        this.progressDialog = progressDialog;
    }

    @Override
    public void success(Object result, Response response) {
        PushPreference preference = (PushPreference) result;
        activity.selectedIndex = position;
        activity.adapter.setSelectedIndex(position);
        progressDialog.dismiss();
        LoginPreferences preferences = BaseApplication.getLoginPreferences();
        LoginUserResponse userRes = preferences.getUserCurrent();
        // Replaces the saved user's pushPreferences so later reads of the stored login response
        // see the new choice.
        userRes.pushPreferences = preference;
        preferences.saveLoginResponse(userRes);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.adapter.setSelectedIndex(activity.selectedIndex);
        progressDialog.dismiss();
    }
}
