/*
 * Checks the username or password field for emptiness when the keyboard's Next action fires. The
 * error message is chosen by comparing the event's view with the activity's two fields, with a
 * generic message for any other view.
 */
package com.rallavia.common.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

class LoginActivity$ValidateFieldListener implements TextView.OnEditorActionListener {
    private LoginActivity activity;

    private LoginActivity$ValidateFieldListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    LoginActivity$ValidateFieldListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String err = activity.getString(R.string.empty_err);
        if (view == activity.usernameInput) {
            err = activity.getString(R.string.username_empty_err);
        } else if (view == activity.passwordInput) {
            err = activity.getString(R.string.password_empty_err);
        }

        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Whatever setErrorIfEmpty returns becomes the result: true consumes the action so
            // focus stays put, false lets the default Next handling move on, and any other action
            // id returns false.
            handled = CommonUtils.setErrorIfEmpty(((EditText) view), err);
        }

        return handled;
    }
}
