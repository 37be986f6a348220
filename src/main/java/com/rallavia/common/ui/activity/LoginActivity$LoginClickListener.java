package com.rallavia.common.ui.activity;

import android.view.View;

/**
 * Login button click. It sends the trimmed username, password and URL plus the activity's current
 * intent to loginWithOAuth.
 */
class LoginActivity$LoginClickListener implements View.OnClickListener {
    private LoginActivity activity;

    private LoginActivity$LoginClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$LoginClickListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loginWithOAuth(activity.getUsernameText(), activity.getPasswordText(),
                activity.getUrlText(), activity.getIntent());
    }
}
