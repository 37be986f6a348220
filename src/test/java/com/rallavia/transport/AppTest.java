package com.rallavia.transport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Base of the job tests: starts the stand-in server on a free port and drives the app's own screens
 * as a user would, idling the main looper while HTTP answers and Rx results arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USER = "demo@rallavia.example";
    protected static final String PASSWORD = "demo123";

    protected StandInServer server;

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
