package com.rallavia.common.authenticator;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.preferences.LoginPreferences;


public class OnAccountUpdateListener implements OnAccountsUpdateListener {

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // The flag is set unless one of the accounts has the auth type; the type comparison
        // ignores case.
        boolean authAccountRemains = false;

        for (Account account : accounts) {
            if (account.type.equalsIgnoreCase("com.rallavia.auth")) {
                authAccountRemains = true;
            }
        }

        final LoginPreferences loginPrefs = BaseApplication.getLoginPreferences();
        if (!authAccountRemains) {
            // This listener only ever sets the flag to true and never clears it.
            loginPrefs.setAccountRemoved(true);
        }

    }

}
