package com.rallavia.common.ui.activity;

import android.view.View;

/**
 * Forgot-password label click. It passes the trimmed username and URL, but not the password, to
 * the presenter's forgotPassword.
 */
class LoginActivity$ForgotPassListener implements View.OnClickListener {
    private LoginActivity activity;

    private LoginActivity$ForgotPassListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$ForgotPassListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.presenter.forgotPassword(activity.getUsernameText(), activity.getUrlText());
    }
}
