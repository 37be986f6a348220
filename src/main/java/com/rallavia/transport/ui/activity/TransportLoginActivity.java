/*
 * Login screen for the transport app. It supplies its own presenter and, on success, opens
 * MainActivity with the current intent. It then finishes itself, so Back does not return to login.
 */
package com.rallavia.transport.ui.activity;

import com.rallavia.common.presenter.LoginPresenterImpl;
import com.rallavia.common.ui.activity.LoginActivity;
import com.rallavia.transport.ui.login.TransportLoginPresenter;

public class TransportLoginActivity extends LoginActivity {
    @Override
    public final void navigateToMain() {
        launchActivity(MainActivity.class, getIntent());
        finish();
    }

    @Override
    protected final LoginPresenterImpl createPresenter() {
        return new TransportLoginPresenter(this, getContext());
    }
}
