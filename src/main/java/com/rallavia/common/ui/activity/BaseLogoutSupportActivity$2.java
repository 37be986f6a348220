/*
 * Handles the result of removing the user accounts. A finished removal that reports true navigates
 * to login, and a false result does nothing. An unfinished future, or one that throws, shows the
 * logout error.
 */
package com.rallavia.common.ui.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

class BaseLogoutSupportActivity$2
        implements AccountManagerCallback<Boolean> {
    private BaseLogoutSupportActivity activity;

    BaseLogoutSupportActivity$2(BaseLogoutSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        if (future.isDone()) {
            try {
                if (future.getResult()) {
                    activity.navigateToLogin();
                }
                return;
            } catch (Exception e) {
                // fall through.
            }
        }
        activity.showLogoutError();
    }
}
