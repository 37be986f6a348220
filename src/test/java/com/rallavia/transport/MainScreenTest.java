package com.rallavia.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.android.gms.analytics.Tracker;
import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.analytics.GoogleAnalytics;
import com.rallavia.common.gcm.GcmBroadcastReceiver;
import com.rallavia.common.gcm.GcmIntentService;
import com.rallavia.common.gcm.NotificationDeleteReceiver;
import com.rallavia.common.gcm.NotificationMessageManager;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.ui.activity.LogFragment;
import com.rallavia.common.ui.activity.PushNotificationSettingsActivity;
import com.rallavia.common.ui.fragment.AboutFragment;
import com.rallavia.common.ui.fragment.FontDemoFragment;
import com.rallavia.common.ui.fragment.OAuthTokenControlFragment;
import com.rallavia.common.ui.menunavigation.BaseNavigationItem;
import com.rallavia.insights.fragment.InsightsFragment;
import com.rallavia.issue.ui.activity.IssueDetailActivity;
import com.rallavia.issue.ui.fragment.IssueListFragment;
import com.rallavia.shipments.ui.viewholder.ShipmentTabFragment;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;
import com.rallavia.transport.ui.fragment.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

public class MainScreenTest extends AppTest {

    private static ListView drawer(Activity main) {
        return (ListView) main.findViewById(R.id.list_slidermenu);
    }

    /**
     * Titles come from the adapter's items rather than from visible views, so rows scrolled out of
     * sight are still listed.
     */
    private static List<String> rows(Activity main) {
        List<String> titles = new ArrayList<>();
        ListView list = drawer(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((BaseNavigationItem) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Taps the drawer row with that title and returns what the frame then shows. */
    private static Fragment tap(MainActivity main, String title) throws Exception {
        ListView list = drawer(main);
        int position = rows(main).indexOf(title);
        // The row view is built fresh from the adapter and passed with the position as the id,
        // which is how a real tap reaches the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling lets the fragment transaction started by the tap commit before shown reads the
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /** Logs in from the login screen started with that intent; returns what the login started. */
    private Intent logInWith(Intent start) throws Exception {
        // Unlike submitLogin, the login screen starts with the given intent, so a deep link or
        // notification intent passes through the login.
        TransportLoginActivity login = launch(TransportLoginActivity.class, start);
        type(login, R.id.login_url, server.url());
        type(login, R.id.login_username, USER);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_button);
        // The intent the login screen starts after logging in is where that starting intent leads.
        return waitForStarted(login);
    }

    @Test
    public void theDrawerListsTheSectionsAndOpensEach() throws Exception {
        MainActivity main = logIn();
        // The first row is the signed-in user's name; the last three are the debug sections.
        assertEquals(Arrays.asList("DANA REED", "Shipments", "Insights", "Issues", "Settings", "About", "Logout",
                "Debug", "Styles", "OAuth"), rows(main));
        // Shipments is the section shown right after login.
        assertTrue(shown(main) instanceof ShipmentTabFragment);
        assertEquals("Shipments", title(main));

        assertTrue(tap(main, "Insights") instanceof InsightsFragment);
        assertEquals("Insights", title(main));
        assertTrue(tap(main, "Issues") instanceof IssueListFragment);
        assertEquals("Issues", title(main));
        assertTrue(tap(main, "Settings") instanceof SettingsFragment);
        assertTrue(tap(main, "About") instanceof AboutFragment);
        assertEquals("About", title(main));

        // Back from a section leads to Shipments, not to the section tapped before it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ShipmentTabFragment);
        assertEquals("Shipments", title(main));

        // the user section opens nothing, and Back with the drawer open only closes it
        assertTrue(tap(main, "DANA REED") instanceof ShipmentTabFragment);
        assertEquals("Shipments", title(main));
        // The drawer is opened without animation, so the next Back sees it already open.
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        layout.openDrawer(drawer(main), false);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // Logout only asks for confirmation in a dialog and leaves the frame unchanged.
        tap(main, "Logout");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(shown(main) instanceof ShipmentTabFragment);
    }

    @Test
    public void aDeepLinkOpensTheSectionOrTheIssueItNames() throws Exception {
        // An insights link makes the login start the main screen with Insights selected.
        Intent main = logInWith(new Intent(Intent.ACTION_VIEW, Uri.parse("transport://insights?customQueryId=q1")));
        MainActivity insights = launch(MainActivity.class, main);
        assertTrue(shown(insights) instanceof InsightsFragment);
        assertEquals("Insights", title(insights));

        // An issue link makes the login start the issue detail directly, with the link's id as
        // KEY_ISSUE_ID.
        Intent issue = logInWith(new Intent(Intent.ACTION_VIEW, Uri.parse("transport://issue?id=iss-1002")));
        assertEquals(IssueDetailActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("iss-1002", issue.getStringExtra("KEY_ISSUE_ID"));

        IssueDetailActivity detail = launch(IssueDetailActivity.class, issue);
        // Back from a detail opened by a link starts the main screen, which shows Issues.
        detail.onBackPressed();
        MainActivity home = launch(MainActivity.class, waitForStarted(detail));
        assertTrue(shown(home) instanceof IssueListFragment);
        assertEquals("Issues", title(home));
        // The first Back returns to Shipments; only the next Back finishes the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof ShipmentTabFragment);
        assertEquals("Shipments", title(home));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushSettingsListTheAppsAndStoreTheChoiceOnTheServer() throws Exception {
        MainActivity main = logIn();
        tap(main, "Settings");
        click(main, R.id.button_push_notifications);
        Intent started = waitForStarted(main);
        PushNotificationSettingsActivity settings = launch(PushNotificationSettingsActivity.class, started);
        ListView list = (ListView) settings.findViewById(R.id.list);
        // The adapter is set only once the app list has loaded, so its presence marks the end of
        // loading.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Transport", "Insights"), appRows(list));
        assertEquals(0, checkedRow(list));

        // Picking row 1 shows a dialog while the choice is saved; the dialog closing marks the end
        // of the save.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The server profile now holds the chosen app's key as the only entry in the issues
        // preferences.
        assertEquals("[\"insights\"]", server.profile(USER).getAsJsonObject("pushPreferences").get("issues").toString());

        // Relaunching with the same intent reads the choice back from the server, so row 1 is the
        // one checked.
        PushNotificationSettingsActivity again = launch(PushNotificationSettingsActivity.class, started);
        ListView list2 = (ListView) again.findViewById(R.id.list);
        waitFor(() -> list2.getAdapter() != null);
        assertEquals(1, checkedRow(list2));
    }

    private static List<String> appRows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_title)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first checked row, or -1 when no row is checked.
     */
    private static int checkedRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((RadioButton) list.getAdapter().getView(i, null, list).findViewById(R.id.radio_btn)).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aboutShowsTheVersionBuildTagAndPage() throws Exception {
        MainActivity main = logIn();
        tap(main, "About");
        // The version text ends with a space, which the assertion keeps.
        assertEquals("1.0 ", ((TextView) main.findViewById(R.id.text_app_version)).getText().toString());
        TextView tag = (TextView) main.findViewById(R.id.text_commit_hash);
        assertEquals("(4936.253149346)", tag.getText().toString());
        WebView web = (WebView) main.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/about/About.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void afterLoginTheDeviceRegistersForPushOnTheServer() throws Exception {
        logIn();
        @SuppressWarnings("unchecked")
        List<JsonElement> devices = (List<JsonElement>) server.store.get("devices");
        // Registration happens after login without blocking it, so the test waits for the server's
        // devices list to fill.
        waitFor(() -> !devices.isEmpty());
        assertEquals(USER, devices.get(0).getAsJsonObject().get("username").getAsString());
        String id = devices.get(0).getAsJsonObject().toString();
        // The stored device record must contain the app's package name followed by a colon.
        assertTrue(id, id.contains("com.rallavia.transport:"));
    }

    @Test
    public void aPushShowsOneGroupedNotificationThatOpensTheItemOrIsCleared() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        push(app, "Issue raised");
        push(app, "Comment added");
        // Both pushes name the same item, so the test expects a single notification whose id is
        // the hash of that item's id, with the two messages as its text lines.
        int id = "iss-1001".hashCode();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertEquals(2, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertEquals(2, NotificationMessageManager.getInstance().getMessageCount(id));

        // The newest saved intent is the one the notification would send; it opens the login
        // screen, which then starts the issue detail.
        Intent tap = shadowOf(n.contentIntent).getSavedIntents()[shadowOf(n.contentIntent).getSavedIntents().length - 1];
        TransportLoginActivity login = launch(TransportLoginActivity.class, tap);
        Intent issue = waitForStarted(login);
        assertEquals(IssueDetailActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals("iss-1001", issue.getStringExtra("KEY_ISSUE_ID"));
        // Opening the item resets that notification's stored message count to zero.
        assertEquals(0, NotificationMessageManager.getInstance().getMessageCount(id));

        push(app, "Status changed");
        n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // Dismissing a notification sends its delete intent; after that, no messages remain stored
        // for that id.
        new NotificationDeleteReceiver().onReceive(app, shadowOf(n.deleteIntent).getSavedIntent());
        assertNull(NotificationMessageManager.getInstance().getMessages(id));
    }

    /**
     * Simulates a GCM delivery: the receiver starts the intent service, and that service intent is
     * then handled synchronously.
     */
    private static void push(Context app, String message) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra("message", message);
        gcm.putExtra("NotificationModelGUID", "iss-1001");
        gcm.putExtra("NotificationType", "issue");
        new GcmBroadcastReceiver().onReceive(app, gcm);
        Intent service = shadowOf((android.app.Application) app).getNextStartedService();
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
    }

    @Test
    public void analyticsRecordsAreSentInOneBatchWhenTheAppGoesToTheBackground() throws Exception {
        // The controller is kept so that pause and stop can later send the app to the background.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, waitForStarted(submitLogin(USER, PASSWORD))).setup();
        tap(controller.get(), "About");
        @SuppressWarnings("unchecked")
        List<JsonElement> events = (List<JsonElement>) server.store.get("analyticsEvents");
        // No events are sent while the app is in the foreground.
        assertTrue(events.isEmpty());
        controller.pause().stop();
        // Advancing the clock by 600 ms runs the delayed send scheduled on backgrounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> !events.isEmpty());
        String sent = events.toString();
        // A single batch has to carry both the About screen view and the background event.
        assertTrue(sent, sent.contains("\"screen\":\"About\"") && sent.contains("AppBackgrounded"));
        for (Object delegate : AnalyticsManager.getInstance().delegates) {
            if (delegate instanceof GoogleAnalytics) {
                // The tracker is private, so reflection reads it to check the tracking id the
                // analytics delegate was set up with.
                java.lang.reflect.Field tracker = GoogleAnalytics.class.getDeclaredField("tracker");
                tracker.setAccessible(true);
                assertEquals("UA-00000000-1", ((Tracker) tracker.get(delegate)).get("&tid"));
            }
        }
    }

    @Test
    public void theDebugScreensOpenAndTheTokenButtonsDoWhatTheySay() throws Exception {
        MainActivity main = logIn();
        assertTrue(tap(main, "Debug") instanceof LogFragment);
        assertTrue(tap(main, "Styles") instanceof FontDemoFragment);
        assertTrue(tap(main, "OAuth") instanceof OAuthTokenControlFragment);

        OAuthManager oauth = OAuthManager.getInstance();
        // Both token values are captured before the buttons change them, so the server's records
        // can be looked up afterwards.
        String user = oauth.getAuthToken("oauth.token.type.user");
        String refresh = oauth.getAuthToken("oauth.token.type.refresh");
        // Expiring affects only the local token: it becomes invalid and the toast confirms it.
        click(main, R.id.expire_user_token);
        assertEquals("User token expired", ShadowToast.getTextOfLatestToast());
        assertTrue(!oauth.isTokenValid("oauth.token.type.user"));

        click(main, R.id.revoke_user_refresh_token);
        // Revocation goes through the server, so the test waits for the confirming toast before
        // reading the server's token records.
        waitFor(() -> "Tokens revoked on server".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Token u = server.tokens.get(user), r = server.tokens.get(refresh);
        assertTrue(u.revoked && r.revoked);

        // Invalidating removes the user token, so reading it afterwards gives null.
        click(main, R.id.invalidate_user_token);
        assertEquals("User token invalidated", ShadowToast.getTextOfLatestToast());
        assertNull(oauth.getAuthToken("oauth.token.type.user"));
    }
}
