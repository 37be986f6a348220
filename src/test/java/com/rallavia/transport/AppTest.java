package com.rallavia.transport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavia.common.ApplicationLifecycleHandler;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.authenticator.Authenticator;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Base of the end-to-end tests: starts the stand-in server on a free port and drives the app's own screens
 * as a user would, idling the main looper while HTTP answers and Rx results arrive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.AccountService.class)
public abstract class AppTest {
    protected static final String USER = "demo@rallavia.example";
    protected static final String PASSWORD = "demo123";

    protected StandInServer server;

    /**
     * The host's part of the system account service: as on a device, AccountManager.getAuthToken asks
     * the app's authenticator (Robolectric's own AccountManager only hands back stored tokens).
     */
    @Implements(AccountManager.class)
    public static class AccountService extends ShadowAccountManager {
        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String type, Bundle options,
                boolean notifyAuthFailure, final AccountManagerCallback<Bundle> callback, Handler handler) {
            Bundle in = new Bundle();
            if (options != null) {
                in.putAll(options);
            }
            Bundle result = null;
            IOException failure = null;
            try {
                result = new Authenticator(RuntimeEnvironment.getApplication()).getAuthToken(null, account, type, in);
            } catch (NetworkErrorException e) {
                failure = new IOException(e);
            }
            final Bundle answer = result;
            final IOException error = failure;
            final AccountManagerFuture<Bundle> future = new AccountManagerFuture<Bundle>() {
                public boolean cancel(boolean interrupt) {
                    return false;
                }

                public boolean isCancelled() {
                    return false;
                }

                public boolean isDone() {
                    return true;
                }

                public Bundle getResult() throws IOException {
                    if (error != null) {
                        throw error;
                    }
                    return answer;
                }

                public Bundle getResult(long timeout, TimeUnit unit) throws IOException {
                    return getResult();
                }
            };
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.run(future));
            }
            return future;
        }
    }

    /** Each test is a fresh process: clears the statics the app keeps between runs. */
    @Before
    public void freshProcess() throws Exception {
        // Robolectric makes a new Application per test but keeps the singletons: keep the two
        // analytics delegates this Application added, stopped until its first screen resumes.
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.delegates.subList(0, analytics.delegates.size() - 2).clear();
        analytics.stop();
        setStatic("com.rallavia.common.analytics.ElementumAnalytics", "logRecords", null); // no queue yet
        setStatic("com.rallavia.common.analytics.ElementumAnalytics", "sendingCount", 0); // no batch in flight
        setStatic("com.rallavia.common.analytics.ElementumAnalytics", "analyticsApi", null);
        setStatic("com.rallavia.common.utils.AppUpdateChecker", "minAppVersionPref", null);
        setStatic("com.rallavia.common.ui.activity.UnauthorizedActivity", "canShow", true);
        setStatic("com.rallavia.common.ui.custom.NetworkErrorView", "receiver", null);
        // The app starts in the background.
        set(ApplicationLifecycleHandler.class, ApplicationLifecycleHandler.getInstance(), "resumed", false);
        set(ApplicationLifecycleHandler.class, ApplicationLifecycleHandler.getInstance(), "paused", true);
    }

    protected static void setStatic(String className, String field, Object value) throws Exception {
        set(Class.forName(className), null, field, value);
    }

    private static void set(Class<?> type, Object target, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one and returns the intent it started. */
    protected static Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the app as its launcher does. */
    protected TransportLoginActivity startApp() {
        return launch(TransportLoginActivity.class, null);
    }

    /** The visible texts under a view, in layout order, each followed by "|". */
    protected static String texts(View v) {
        if (v instanceof TextView) {
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    /** Fills the login form with the stand-in server's URL and presses the login button. */
    protected TransportLoginActivity submitLogin(String user, String password) {
        TransportLoginActivity login = startApp();
        type(login, R.id.login_url, server.url());
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        click(login, R.id.login_button);
        return login;
    }

    /** Logs in against the stand-in server and opens the main screen the login starts. */
    protected MainActivity logIn() throws Exception {
        Intent main = waitForStarted(submitLogin(USER, PASSWORD));
        return launch(MainActivity.class, main);
    }
}
