package com.rallavia.common.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Keyboard action on the last form field. Only the one checked action id calls login with
 * the launch intent. Returning false leaves the default editor handling in place.
 */
class LoginActivity$ImeLoginListener implements TextView.OnEditorActionListener {
    private LoginActivity activity;

    private LoginActivity$ImeLoginListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$ImeLoginListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.presenter.login(activity.getUsernameText(), activity.getPasswordText(),
                    activity.getUrlText(), activity.getIntent());
        }

        return false;
    }
}
