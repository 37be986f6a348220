/*
 * Robolectric tests that log in, drive the issue screens and check both what the views show and
 * what the test server stored, which they read back through direct HTTP calls in ask. The view
 * helpers walk the window's view tree: texts collects visible TextView texts by id, find returns a
 * container by the text inside it, and titles reads the list adapter's data instead of the
 * laid-out rows. openIssues and openDetail chain the steps most tests need: log in, pick Issues in
 * the drawer, wait for the fragment and its rows, then tap a card and wait for the detail to show
 * that title. Some tests change the server through ask first, so the screens are expected to
 * reflect those changes after a refresh or reload.
 */
package com.rallavia.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallavia.collaboration.ui.activity.CommentsActivity;
import com.rallavia.common.ui.activity.v2.FilterActivity;
import com.rallavia.issue.ui.activity.ImpactedElementsTabActivity;
import com.rallavia.issue.ui.activity.IssueActivityLogActivity;
import com.rallavia.issue.ui.activity.IssueDescActivity;
import com.rallavia.issue.ui.activity.IssueDetailActivity;
import com.rallavia.issue.ui.adapter.IssueAdapter;
import com.rallavia.site.ui.activity.SiteDetailActivity;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.R;
import com.rallavia.transport.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The issue list, an issue's details, its description and activity, comments and impacted elements. */
@Config(qualifiers = "h2000dp")
public class IssuesTest extends AppTest {
    /**
     * Title of the seeded issue ISS-1001, the High severity one that heads the list and that most
     * tests open.
     */
    private static final String PORT = "Port congestion delays inbound containers";

    /** The texts of the shown views with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Only VISIBLE passes, so an INVISIBLE or GONE container hides its whole subtree and none
        // of its children are counted.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // The view itself is checked before its children, so the list follows a pre-order walk in
        // child index order.
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /**
     * Starts at the decor view, so views in the action bar and in every fragment of the activity
     * are included.
     */
    private static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    /**
     * Unlike texts, this ignores visibility; an absent id or a view that is not a TextView makes
     * it throw.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view with this id that shows the text in a view of textId, under root. */
    private static View find(View root, int id, int textId, String text) {
        // The parent is tested before its children, so the outermost view with this id whose
        // visible textId views include the text wins. For example, a card_issue holding a
        // tv_issue_name of PORT is returned rather than anything nested inside it.
        if (root.getId() == id && texts(root, textId).contains(text)) {
            return root;
        }
        // Putting the instanceof test in the loop condition ends the loop at once for leaf views,
        // so no cast is attempted on them.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), id, textId, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Scrolls a list to its end as a fling would and lets its load-more run. */
    private static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter position, for example index 19 of 20 items; the adapter must
        // hold at least one item.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // && binds tighter than ||, so this runs while (i < 30 and still scrolling) or i == 0. The
        // first 100 ms step always runs, because the scroll state can still read idle before the
        // smooth scroll starts. There are at most 30 steps, 3 seconds of looper time.
        for (int i = 0; i < 30 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** What the stand-in answers the demo user for a request (the check of what it stored). */
    private JsonObject ask(String method, String path, String body) throws Exception {
        // Each call opens a new connection to the server's base URL plus the given path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        // A fresh token for USER is obtained on every call, so ask depends on no earlier login
        // state in the test.
        c.setRequestProperty("Authorization", "Bearer " + server.issue("user", USER, null, 600).value);
        // Only calls with a body switch to output mode and send JSON; GET calls pass null and
        // write nothing.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Closing the stream completes the request body before the response is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the input stream sends the request. An error status makes HttpURLConnection
        // throw here, which fails the test. The reply must be a JSON object, or getAsJsonObject
        // throws.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Picks Issues in the navigation drawer and returns the list's view once it shows issues. */
    private View openIssues(MainActivity main) throws Exception {
        // Rows are built straight from the drawer's adapter rather than read from the laid-out
        // list, so an entry that is not drawn is still found.
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < drawer.getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (texts(row, R.id.nav_title).contains("Issues")) {
                // Every row titled Issues is clicked; the loop does not stop at the first match.
                drawer.performItemClick(row, i, i);
            }
        }
        // The fragment is added asynchronously, so its tag is awaited before its view is read.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("IssuesFragment") != null);
        View root = main.getSupportFragmentManager().findFragmentByTag("IssuesFragment").getView();
        // More than one title means the first page has loaded; the seed holds three issues.
        waitFor(() -> texts(root, R.id.tv_issue_name).size() > 1);
        return root;
    }

    /** Logs in and opens the detail of the issue with this title from the list. */
    private IssueDetailActivity openDetail(String title) throws Exception {
        MainActivity main = logIn();
        View list = openIssues(main);
        // performClick returns true only when the card has a click listener, so this also checks
        // that the card is tappable.
        assertTrue(find(list, R.id.card_issue, R.id.tv_issue_name, title).performClick());
        // The intent that main started is used to create the detail activity.
        IssueDetailActivity detail = launch(IssueDetailActivity.class, waitForStarted(main));
        // Waiting on the title confirms that the asynchronously loaded detail is the requested
        // issue.
        waitFor(() -> title.equals(text(detail, R.id.issue_title)));
        return detail;
    }

    @Test
    public void issueListIsFilteredPagedAndRefreshed() throws Exception {
        MainActivity main = logIn();
        View root = openIssues(main);
        // The seed lists three issues in this order, with PORT first.
        assertEquals(Arrays.asList(PORT, "Damaged pallets at Chicago receiving dock", "Carrier missed pickup window"),
                texts(root, R.id.tv_issue_name));
        assertEquals(Arrays.asList("3 Issues"), texts(root, R.id.tv_count));

        // others add issues on the server; pull-to-refresh shows the newest page of them, scrolling loads the rest
        for (int i = 1; i <= 20; i++) {
            // Twenty Low severity issues are posted directly to the server, so the app only learns
            // of them on refresh.
            ask("POST", "/rest/issues/v2/issue", "{\"title\":\"Reefer alarm " + i + "\",\"severity\":\"Low\"}");
        }
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.activity_main_swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection and invoked the way the end of a pull gesture would invoke it.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(swipe)).onRefresh();
        // 3 seeded plus 20 posted gives 23.
        waitFor(() -> texts(root, R.id.tv_count).equals(Arrays.asList("23 Issues")));
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        // Only 20 of the 23 load after the refresh, newest first, so "Reefer alarm 20" is at index
        // 0.
        waitFor(() -> titles(list).size() == 20);
        assertEquals("Reefer alarm 20", titles(list).get(0));
        // Scrolling to the end of those 20 triggers the next load, which brings the remaining 3
        // and puts the oldest seeded issue at index 22.
        scrollToEnd(list);
        waitFor(() -> titles(list).size() == 23);
        assertEquals("Carrier missed pickup window", titles(list).get(22));

        // the filter screen stores "High" on the server, which then lists only the high issue
        shadowOf(main).clickMenuItem(R.id.action_filter);
        FilterActivity filter = launch(FilterActivity.class, waitForStarted(main));
        // The filter options load asynchronously, so the "High" label is awaited before tapping.
        waitFor(() -> findText(filter, "High") != null);
        // tap climbs from the label to the nearest ancestor that handles the click.
        tap(findText(filter, "High"));
        // Leaving the filter with back stores the choice and reloads the list.
        filter.onBackPressed();
        // Of the 23 issues, only PORT is High; the posted ones are Low.
        waitFor(() -> titles(list).equals(Arrays.asList(PORT)));
        // The count text keeps the plural "Issues" even for one issue.
        assertEquals(Arrays.asList("1 Issues"), texts(root, R.id.tv_count));
    }

    /** Taps the view, or the nearest view around it that takes taps. */
    private static void tap(View v) {
        // Each failed click moves to the parent, so the view must have an ancestor that takes
        // clicks.
        while (!v.performClick()) {
            v = (View) v.getParent();
        }
    }

    /**
     * Searches the whole window and returns null when no TextView has exactly that text.
     */
    private static View findText(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text);
    }

    private static View findText(View v, String text) {
        // The match is exact and on the full text. Unlike texts, visibility is not checked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The titles of the issues the list holds (the rows the user scrolls through). */
    private static List<String> titles(RecyclerView list) {
        // Reads the adapter's data, so rows scrolled out of view still count.
        List<String> out = new ArrayList<>();
        IssueAdapter a = (IssueAdapter) list.getAdapter();
        // getDatasetCount is used as the number of issues, rather than the RecyclerView's child
        // count of drawn rows.
        for (int i = 0; i < a.getDatasetCount(); i++) {
            out.add(a.getItem(i).getTitle());
        }
        return out;
    }

    @Test
    public void issueDetailShowsTheIssueFollowsAndShares() throws Exception {
        IssueDetailActivity d = openDetail(PORT);
        assertEquals("ISS-1001", text(d, R.id.issue_id));
        // Dates use the month name and a zero-padded day, as "May 02, 2024" below shows.
        assertEquals("Modified May 10, 2024", text(d, R.id.issue_date));
        assertEquals("May 02, 2024", text(d, R.id.issue_created_on_date));
        assertEquals("Omar Haddad", text(d, R.id.issue_assigned_to));
        assertEquals("Open", text(d, R.id.issue_status));
        assertEquals("High", text(d, R.id.issue_severity));
        assertTrue(text(d, R.id.issue_description).startsWith("Vessels wait up to four days"));
        assertEquals(Arrays.asList("Delay"), texts(d, R.id.issue_type));
        // Each impacted category is labelled with its element count.
        assertEquals(Arrays.asList("Companies / Sites (1)", "Shipments (1)"), texts(d, R.id.impact_element_category));
        assertEquals("250,000", text(d, R.id.issue_revenue_to_protect));
        assertEquals("EUR", text(d, R.id.issue_currency_indicator));
        assertEquals("2 comments", text(d, R.id.issue_num_comments));
        assertEquals("2 followers", text(d, R.id.issue_num_followers));

        // the demo user follows it: unfollow, then follow again, each stored on the server
        assertEquals("Unfollow", text(d, R.id.btn_follow));
        // The demo user starts as a follower, so this first click unfollows.
        click(d, R.id.btn_follow);
        waitFor(() -> "Follow".equals(text(d, R.id.btn_follow)));
        // Unfollowing lowers the shown count from 2 to 1.
        assertEquals("1 followers", text(d, R.id.issue_num_followers));
        // Reads the server's own record, so this checks what was stored and not only the screen.
        assertFalse(ask("GET", "/rest/issues/v2/issue/iss-1001", null).get("following").getAsBoolean());
        click(d, R.id.btn_follow);
        waitFor(() -> "Unfollow".equals(text(d, R.id.btn_follow)));
        assertTrue(ask("GET", "/rest/issues/v2/issue/iss-1001", null).get("following").getAsBoolean());

        // share: the server's short URL goes into an e-mail
        Intent mail = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/html");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        click(d, R.id.btn_share);
        // The intent the detail activity started is the one checked below.
        Intent sent = waitForStarted(d);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT).contains("ISS-1001"));
        // The text must carry the short URL that the server returned.
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("https://s.rallavia.example/"));
    }

    @Test
    public void descriptionPageAndPagedActivityLog() throws Exception {
        for (int i = 1; i <= 20; i++) {
            // Twenty comments are posted before the detail opens, so the log holds these plus the
            // two entries the seed already has: 22 in all.
            ask("POST", "/rest/issues/v1/issue/iss-1001/comments", "{\"text\":\"Update " + i + "\",\"type\":\"COMMENT\"}");
        }
        IssueDetailActivity d = openDetail(PORT);
        // The description overview opens the page with the full text.
        click(d, R.id.issue_desc_overview);
        IssueDescActivity desc = launch(IssueDescActivity.class, waitForStarted(d));
        assertTrue(text(desc, R.id.issue_desc).startsWith("Vessels wait up to four days"));

        // Both pages are launched from the same detail activity, one after the other.
        click(d, R.id.issue_activity_overview);
        IssueActivityLogActivity log = launch(IssueActivityLogActivity.class, waitForStarted(d));
        // The list is nested inside the lv_activities_log container.
        RecyclerView list = (RecyclerView) log.findViewById(R.id.lv_activities_log).findViewById(R.id.recyclerView);
        // At least 20 rows means the first page has arrived.
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        assertEquals(Arrays.asList("22 Activities"), texts(log, R.id.tv_activity_log_count));
        // The newest entry comes first.
        assertEquals("Dana Reed commented: Update 20", texts(log, R.id.issue_activity_text).get(0));
        // The first scroll loads the last 2 entries. The second brings them into view, because
        // texts reads only laid-out views and the creation entry is the oldest, at the very end.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        scrollToEnd(list);
        assertTrue(texts(log, R.id.issue_activity_text).contains("Dana Reed created the issue " + PORT));
    }

    @Test
    public void commentsAreListedAndPosted() throws Exception {
        IssueDetailActivity d = openDetail(PORT);
        click(d, R.id.issue_num_comments);
        CommentsActivity c = launch(CommentsActivity.class, waitForStarted(d));
        // The two seeded comments are awaited.
        waitFor(() -> texts(c, R.id.text).size() == 2);
        assertTrue(texts(c, R.id.text).contains("Asked the forwarder for an updated berth schedule."));

        EditText edit = (EditText) c.findViewById(R.id.comment_text_edit);
        // Sending with an empty field is tried first.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        // The server's count stays at 2, so the empty send posted nothing.
        assertEquals(2, ask("GET", "/rest/issues/v1/issue/iss-1001/comments", null).get("estimatedCount").getAsInt());

        edit.setText("Customs cleared this morning.");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done posts nothing
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment appears in the list once the post returns.
        waitFor(() -> texts(c, R.id.text).contains("Customs cleared this morning."));
        // The field is cleared after a successful send.
        assertEquals("", edit.getText().toString());
        assertEquals(3, texts(c, R.id.text).size());
        JsonObject stored = ask("GET", "/rest/issues/v1/issue/iss-1001/comments", null);
        // The server lists its items newest first, so the new comment is at index 0.
        assertEquals("Customs cleared this morning.", stored.getAsJsonArray("items").get(0).getAsJsonObject().get("text").getAsString());
        // The detail activity behind the comments page updates its count to 3.
        waitFor(() -> "3 comments".equals(text(d, R.id.issue_num_comments)));
    }

    @Test
    public void impactedElementsByCategoryOpenTheSite() throws Exception {
        IssueDetailActivity d = openDetail(PORT);
        // Tapping the site section opens the impacted elements tabs.
        click(d, R.id.site_layout);
        ImpactedElementsTabActivity tabs = launch(ImpactedElementsTabActivity.class, waitForStarted(d));
        // the tabs All, Companies / Sites and Shipments each list their category's elements
        waitFor(() -> texts(tabs, R.id.title).size() == 4);
        // The titles are collected from every tab page in the window. They are sorted so that only
        // their content, not the page order, is compared: the All tab shows both elements and each
        // category tab shows one.
        List<String> shown = texts(tabs, R.id.title);
        java.util.Collections.sort(shown);
        assertEquals(Arrays.asList("Port of Long Beach", "Port of Long Beach", "SHP-1001", "SHP-1001"), shown);
        // find returns the first matching site row in tree order, from whichever tab page comes
        // first.
        View site = find(tabs.getWindow().getDecorView(), R.id.site_layout, R.id.title, "Port of Long Beach");
        tap(site);
        Intent opened = waitForStarted(tabs);
        assertEquals(SiteDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The site's id travels to SiteDetailActivity as the SiteId extra.
        assertEquals("site-2", opened.getStringExtra("SiteId"));
    }
}
