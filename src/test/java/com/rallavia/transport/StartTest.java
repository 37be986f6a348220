/*
 * Checks that the test run uses the Transport application class and that starting the app shows
 * the login form, with the username field and the login button visible.
 */
package com.rallavia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rallavia.common.BaseApplication;
import com.rallavia.transport.application.TransportApplication;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void theAppStartsAndShowsTheLoginForm() {
        assertTrue(BaseApplication.getInstance() instanceof TransportApplication);
        TransportLoginActivity login = startApp();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_button).getVisibility());
    }
}
