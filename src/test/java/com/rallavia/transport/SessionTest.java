/*
 * Drives the login, logout and session flows of the Transport app through Robolectric, screen by
 * screen. Each test acts on a screen and then calls started(), which waits for the intent that
 * screen fires, asserts its target class and launches it, so a flow reads as a chain of started()
 * calls. Server state is read and changed directly: tokens are looked up with token() and expired
 * or revoked, users get properties, and the store's config and password resets are edited or read.
 * AccountManager is checked for the com.rallavia.auth account type to prove that logging in adds
 * the account and logging out removes it. Where a screen checks the minimum app version in the
 * background, the test waits until that preference is non-null before acting.
 */
package com.rallavia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallavia.common.BaseApplication;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.authenticator.Authenticator;
import com.rallavia.common.ui.activity.ForgotPasswordActivity;
import com.rallavia.common.ui.activity.NoAccessActivity;
import com.rallavia.common.ui.activity.UnauthorizedActivity;
import com.rallavia.common.ui.activity.UpdateAlertActivity;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer.Token;

/** Log in, log out and the session, against the stand-in server and the demo server. */
public class SessionTest extends AppTest {

    @Test
    public void logInWithUsernameAndPassword() throws Exception {
        // Each empty field is caught on the form and shows its error on that field; the password
        // is cleared after the username is filled, so the second check reaches the password rule.
        TransportLoginActivity empty = submitLogin("", PASSWORD);
        assertEquals(string(R.string.username_empty_err), error(empty, R.id.login_username));
        type(empty, R.id.login_username, USER);
        type(empty, R.id.login_password, "");
        click(empty, R.id.login_button);
        assertEquals(string(R.string.password_empty_err), error(empty, R.id.login_password));
        assertTrue("nothing was sent", server.tokens.isEmpty());

        // A wrong password lands on UnauthorizedActivity, with the title from an app string and
        // the message text from the server.
        UnauthorizedActivity wrong = started(submitLogin(USER, "wrong"), UnauthorizedActivity.class);
        assertEquals(string(R.string.invalid_login), text(wrong, R.id.title));
        assertEquals("Wrong username or password", text(wrong, R.id.message));
        click(wrong, R.id.btn_action);
        started(wrong, TransportLoginActivity.class);

        // Row 0 of the drawer is the user row, in the row order listed in logOutFromTheDrawer.
        MainActivity main = logIn();
        assertEquals("DANA REED", drawerRow(main, 0));
        // Exactly one account of the app's type must exist, named after the username typed.
        Account[] accounts = AccountManager.get(main).getAccountsByType("com.rallavia.auth");
        assertEquals(1, accounts.length);
        assertEquals(USER, accounts[0].name);
        assertTrue(server.tokens.values().stream().anyMatch(t -> "user".equals(t.kind) && USER.equals(t.user)));
    }

    @Test
    public void pickTheDemoServerAndLogIn() throws Exception {
        TransportLoginActivity login = startApp();
        click(login, R.id.url_selector);
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking item 0 of the server chooser fills in both the URL and the username, so the
        // login button can be pressed without typing.
        shadowOf(servers).clickOnItem(0);
        assertEquals("https://demo-android.example", text(login, R.id.login_url));
        assertEquals("demo@example.com", text(login, R.id.login_username));
        click(login, R.id.login_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the demo user arrives after a second
        MainActivity main = started(login, MainActivity.class);
        assertEquals("DANA REED", drawerRow(main, 0));
    }

    @Test
    public void startingAgainWhileLoggedInLogsInByItself() throws Exception {
        // The account left in AccountManager lets a fresh login screen go straight on to
        // MainActivity without showing its form.
        logIn();
        TransportLoginActivity again = startApp();
        MainActivity main = started(again, MainActivity.class);
        assertEquals("DANA REED", drawerRow(main, 0));
    }

    @Test
    public void anExpiredUserTokenIsRefreshedAndARejectedDeviceEndsTheSession() throws Exception {
        logIn();
        // token() returns the newest unrevoked user token, so this is the one logIn() just
        // received.
        Token user = token("user");
        user.expiresAt = 0; // the server no longer takes it; the app still thinks it valid
        // The start still reaches MainActivity, and the next asserts show that a new user token
        // was issued in place of the expired one.
        started(startApp(), MainActivity.class);
        assertNotEquals(user.value, token("user").value);
        assertTrue(server.tokens.get(user.pair).revoked); // the refresh token was used and rotated

        // Revoking the newest device token makes the next start end on UnauthorizedActivity, with
        // the account gone from the device.
        token("device").revoked = true;
        UnauthorizedActivity ended = started(startApp(), UnauthorizedActivity.class);
        assertEquals(0, AccountManager.get(ended).getAccountsByType("com.rallavia.auth").length);
        click(ended, R.id.btn_action);
        started(ended, TransportLoginActivity.class);
    }

    @Test
    public void forgotPassword() throws Exception {
        TransportLoginActivity login = startApp();
        type(login, R.id.login_url, server.url());
        type(login, R.id.login_username, USER);
        // The username typed on the login screen is carried over into the email field of the
        // forgot-password screen.
        click(login, R.id.label_forgot_pass);
        ForgotPasswordActivity forgot = started(login, ForgotPasswordActivity.class);
        assertEquals(USER, text(forgot, R.id.email));
        click(forgot, R.id.send_button);
        // The send is answered asynchronously, so dialog() waits for a dialog that is newer than
        // any already shown.
        AlertDialog sent = dialog();
        assertEquals("Check your email", shadowOf(sent).getTitle().toString());
        assertEquals("We sent password reset instructions to " + USER + ".", shadowOf(sent).getMessage().toString());
        sent.dismiss();

        type(forgot, R.id.email, "nobody@rallavia.example");
        click(forgot, R.id.send_button);
        assertEquals(string(R.string.user_not_found), shadowOf(dialog()).getMessage().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // A malformed address is rejected on the field itself; the store then holds only the one
        // reset from the first, valid send.
        type(forgot, R.id.email, "not an e-mail");
        click(forgot, R.id.send_button);
        assertEquals("Invalid email !", error(forgot, R.id.email));
        assertEquals(1, ((List<?>) server.store.get("passwordResets")).size());
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        MainActivity main = logIn();
        waitFor(() -> BaseApplication.getPreferences().getMinAppVersion() != null); // the screen has settled
        // The user token is taken before logging out so its revocation can be checked afterwards.
        Token user = token("user");
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(null, 6, 6); // rows: user, Shipments, Insights, Issues, Settings, About, Logout
        confirmLogout();
        started(main, TransportLoginActivity.class);
        assertTrue(user.revoked);
        assertEquals(0, AccountManager.get(main).getAccountsByType("com.rallavia.auth").length);

        // With no account left, a new start shows the form and fires no further intent.
        TransportLoginActivity next = startApp();
        assertEquals(View.VISIBLE, next.findViewById(R.id.login_form).getVisibility());
        assertNull(shadowOf(next).getNextStartedActivity());

        // with the server down the tokens can't be revoked, but the account still leaves the device
        main = logIn();
        server.stop();
        main.logout();
        started(main, TransportLoginActivity.class);
        assertEquals(0, AccountManager.get(main).getAccountsByType("com.rallavia.auth").length);
    }

    @Test
    public void aUserWithoutThisAppSeesNoAccessAndCanLogOut() throws Exception {
        // A user who may log in but has no access to this app lands on NoAccessActivity. Its
        // logout goes through the same confirmation dialog as the drawer and still removes the
        // account.
        NoAccessActivity noAccess = started(submitLogin("noaccess@rallavia.example", PASSWORD), NoAccessActivity.class);
        assertEquals("You have no access to Transport.", text(noAccess, R.id.no_access_textview));
        waitFor(() -> BaseApplication.getPreferences().getMinAppVersion() != null); // the screen has settled
        click(noAccess, R.id.logout_user);
        confirmLogout();
        started(noAccess, TransportLoginActivity.class);
        assertEquals(0, AccountManager.get(noAccess).getAccountsByType("com.rallavia.auth").length);
    }

    @Test
    public void aForbiddenAnswerShowsTheServersTitleAndMessage() throws Exception {
        logIn();
        // Marking the user disabled on the server makes the next start fail. Unlike the
        // wrong-password case, both the title and the message come from the server.
        server.users().get(USER).addProperty("disabled", true);
        UnauthorizedActivity refused = started(startApp(), UnauthorizedActivity.class);
        assertEquals("Account disabled", text(refused, R.id.title));
        assertEquals("The account " + USER + " has been disabled by an administrator.", text(refused, R.id.message));
        click(refused, R.id.btn_action);
        started(refused, TransportLoginActivity.class);
    }

    @Test
    public void anAppBelowTheMinimumVersionMustBeUpdated() throws Exception {
        MainActivity main = logIn();
        waitFor(() -> BaseApplication.getPreferences().getMinAppVersion() != null); // the check has answered
        // Under the current minimum version no update screen is started after login.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.logout();
        started(main, TransportLoginActivity.class);

        ((JsonObject) server.store.get("config")).getAsJsonObject("minVersion").addProperty("transport", "2");
        setStatic("com.rallavia.common.utils.AppUpdateChecker", "minAppVersionPref", null); // a later start
        // With the minimum raised to "2" and the cached value cleared, the next login ends on
        // UpdateAlertActivity instead of MainActivity.
        UpdateAlertActivity update = started(logIn(), UpdateAlertActivity.class);
        assertEquals(string(R.string.update), text(update, R.id.title));
        // Pressing back leaves the update screen open, so it cannot be skipped.
        update.onBackPressed();
        assertFalse(update.isFinishing());
    }

    // ---- helpers ----

    private <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        // Fails if the next intent started from the activity targets any class other than the
        // expected one. Otherwise it launches that activity from the very intent it received.
        Intent intent = waitForStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private Token token(String kind) {
        // Among the unrevoked tokens of the given kind, the one with the latest expiresAt wins.
        // get() throws NoSuchElementException when there is none, which fails the test.
        return server.tokens.values().stream().filter(t -> kind.equals(t.kind) && !t.revoked)
                .max((a, b) -> Long.compare(a.expiresAt, b.expiresAt)).get();
    }

    private void confirmLogout() {
        // The logout click only posts the confirmation dialog, so the main looper is idled before
        // the dialog is read. performClick returns true only if a click listener on the action
        // button ran.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.btn_action).performClick());
    }

    private static AlertDialog dialog() throws Exception {
        // After an earlier dialog is dismissed it stays the latest one, so waiting only for a
        // non-null dialog would return the old one at once.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String drawerRow(MainActivity main, int row) {
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // The row view is built fresh from the adapter, so this works whether or not the list has
        // laid out its children.
        View view = drawer.getAdapter().getView(row, null, drawer);
        return ((TextView) view.findViewById(R.id.nav_user_section_title)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // A field with no error gives null, so an expected error that is missing fails the
        // assertEquals instead of throwing.
        return error == null ? null : error.toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
