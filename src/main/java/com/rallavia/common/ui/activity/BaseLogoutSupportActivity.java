/*
 * Logs the user out after confirmation in a dialog. logout resets the demo flag and analytics,
 * revokes any stored user or device token on the server, and then removes the accounts. The
 * removal callback either clears local data and restarts at login or shows an error. Removal
 * follows revocation whether the server call succeeds or fails.
 */
package com.rallavia.common.ui.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.v2.FilterRepository;
import com.rallavia.common.gcm.GcmPreferences;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.network.api.OAuthApiBuilder.OAuthApi;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.ui.custom.dialog.StyledDialog;
import com.rallavia.common.ui.custom.dialog.StyledDialogListener;
import com.rallavia.transport.R;

public class BaseLogoutSupportActivity extends BaseActivity implements
        StyledDialogListener {
    void removeUserAccounts() {
        BaseApplication.getLoginPreferences().logout(new BaseLogoutSupportActivity$2(this));
    }

    @Override
    protected String getScreenName() {
        // Returns null, so BaseActivity logs a null screen name on resume.
        return null;
    }

    public final void showLogoutDialog() {
        // The confirm button reuses the logout string; a click reaches onDialogActionClick and so
        // logout.
        StyledDialog.newInstance(R.string.logout,
                R.string.logout_confirmation_message, R.string.logout).show(
                getFragmentManager(), "TAG_LOGOUT");
    }

    @Override
    public void onDialogActionClick(DialogFragment dialog) {
        logout();
    }

    @Override
    public void onDialogCancelClick(DialogFragment dialog) {
    }

    public final void logout() {
        LoginPreferences loginPreferences = BaseApplication
                .getLoginPreferences();
        // Demo mode is switched off before any token check, so it ends even if account removal
        // later fails.
        loginPreferences.setDemo(false);
        logAction("Logout", "button_press", "ui_action");
        resetAnalytics();

        OAuthManager manager = OAuthManager.getInstance();

        // without any token there is nothing to revoke on the server
        if ((manager.getAuthToken("oauth.token.type.user") == null)
                && (manager.getAuthToken("oauth.token.type.device") == null)) {
            removeUserAccounts();
            return;
        }

        // Either token may be null here as long as the other exists; a null device token sends no
        // device profile header.
        OAuthApiBuilder oAuthApiBuilder = new OAuthApiBuilder();
        // The API is built per call; the user agent is lowercased, and the device token, when
        // present, is sent as a device_assertion value.
        OAuthApiBuilder.OAuthApi oAuthApi = oAuthApiBuilder.createApi();
        // Success and failure both remove the accounts before login.
        oAuthApi.logoutToken(
                BaseApplication.getInstance().getUserAgent().toLowerCase(),
                OAuthManager.getInstance().getAuthToken(
                        "oauth.token.type.user"),
                manager.getAuthToken("oauth.token.type.device") == null ? null
                        : "device_assertion=" + manager.getAuthToken(
                        "oauth.token.type.device"),
                new BaseLogoutSupportActivity$1(this));
    }

    final void showLogoutError() {
        Toast.makeText(this, "Unable to logout, please try again",
                Toast.LENGTH_LONG).show();
    }

    final void navigateToLogin() {
        // Clears shared preferences, the web cache, stored filters and push preferences, so the
        // next user starts empty.
        BaseApplication.getPreferences().clear();
        BaseApplication.getInstance().getWebService().clearCache();
        FilterRepository.getInstance().clear();
        GcmPreferences.getInstance().clearPreferences();
        // Starting the login screen in a new, cleared task drops every activity left on the back
        // stack.
        startActivity(new Intent(getApplicationContext(), BaseApplication
                .getInstance().getLoginActivityClass()).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
