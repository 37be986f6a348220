package com.rallavia.common.ui.activity;

import android.view.View;

/**
 * Server selector click, attached only in debuggable builds. It calls loadServers on the
 * presenter.
 */
class LoginActivity$CredentialPopupClickListener implements View.OnClickListener {
    private LoginActivity activity;

    private LoginActivity$CredentialPopupClickListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$CredentialPopupClickListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadServers();
    }
}
