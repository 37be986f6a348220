/*
 * Receives a server item picked from the account dialog and hands it to the activity's presenter
 * through selectServer. The byte constructor argument only selects a constructor and is ignored.
 */
package com.rallavia.common.ui.activity;

import com.rallavia.common.network.login.LoginResolver;

class LoginActivity$CredentialItemListener implements LoginResolver.OnItemClickListener {
    private LoginActivity activity;

    private LoginActivity$CredentialItemListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$CredentialItemListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemClick(final LoginResolver.CredentialsServerItem credentialsServerItem) {
        activity.presenter.selectServer(credentialsServerItem);
    }
}
