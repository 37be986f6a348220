/*
 * Exercises issue creation and editing end to end under Robolectric. openIssues logs in and opens
 * the issue list, next follows each started intent into the expected activity, and text, find, tap
 * and tapRow locate and press views by the text they show. After each save, storedIssues reads the
 * server's issue list over HTTP with a bearer token the server issues, keyed by title, so the
 * assertions check what was sent rather than what the form shows. swipeUp and count check the
 * paging of the user search.
 */
package com.rallavia.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.issue.ui.activity.CreateIssueActivity;
import com.rallavia.issue.ui.activity.FollowersActivity;
import com.rallavia.issue.ui.activity.IssueDetailActivity;
import com.rallavia.issue.ui.activity.IssueTypeActivity;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.R;
import com.rallavia.transport.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Creating and editing issues, their followers, and the user and element search. */
public class IssueEditTest extends AppTest {

    /** Logs in and picks Issues in the navigation drawer; waits for the issue cards. */
    private MainActivity openIssues() throws Exception {
        MainActivity main = logIn();
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // Rows are matched by their rendered text, so each one is built with getView, and every
        // matching row is clicked.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (text(drawer.getAdapter().getView(i, null, drawer)).contains("Issues")) {
                drawer.performItemClick(null, i, i);
            }
        }
        // The list counts as loaded once its adapter holds at least one issue.
        waitFor(() -> count(main, R.id.list_view) > 0);
        return main;
    }

    private static String text(View v) {
        // A TextView gives its text. A group gives each child's text followed by a newline, so a
        // row with texts A and B becomes "A\nB\n". Any other view gives an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    /** The view under root that shows this text, or null. */
    private static TextView find(View root, String shown) {
        // The search is depth first, checking a parent before its children. Matching is by
        // contains, so searching for "No2" also finds "Driver No25".
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(shown)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows the text (its nearest clickable parent). */
    private static void tap(View root, String shown) {
        View v = find(root, shown);
        // The matched text is often a child of the clickable row, so parents are climbed until one
        // has a click listener, and performClick must report that the click was handled.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    /** Waits for a row of the list that shows the text, scrolling down to it, and taps it. */
    private static void tapRow(Activity a, int listId, String shown) throws Exception {
        // The RecyclerView sits inside the list view that has this id.
        RecyclerView rv = (RecyclerView) a.findViewById(listId).findViewById(R.id.recyclerView);
        waitFor(() -> {
            // A RecyclerView only has views for rows near the visible window. The loop therefore
            // scrolls one position at a time, letting the main looper lay out each step, until the
            // text appears or the rows run out, and waitFor repeats this while data is still
            // loading.
            for (int i = 0; find(rv, shown) == null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return find(rv, shown) != null;
        });
        tap(rv, shown);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The started intent must name the expected activity class before it is launched, so a
        // wrong screen fails here rather than in a later view lookup.
        Intent i = waitForStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return launch(type, i);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the search box and presses the keyboard's search key. */
    private static void search(SearchActivity s, String query) {
        TextView box = (TextView) s.findViewById(R.id.et_search);
        // Setting the text alone runs no search; the editor action acts as a press of the
        // keyboard's search key.
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The issues the stand-in server stores (as the demo user sees them), by title. */
    private Map<String, JsonObject> storedIssues() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/rest/issues/v2/issues?offset=0&count=100").openConnection();
        // The request carries a bearer token from server.issue for USER, so the list returned is
        // the one that user sees.
        c.setRequestProperty("Authorization", "Bearer " + server.issue("user", USER, null, 60).value);
        Map<String, JsonObject> out = new HashMap<>();
        try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            // Issues are keyed by title, so of two with the same title only the later is kept. The
            // query asks for at most 100, starting at offset 0.
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("items")) {
                out.put(e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<String> bids(JsonElement people, String key) {
        List<String> out = new ArrayList<>();
        // Collects the string field named by key from each object of the array, keeping the
        // server's order for the order-sensitive assertions.
        for (JsonElement p : people.getAsJsonArray()) {
            out.add(p.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    @Test
    public void createIssue() throws Exception {
        MainActivity main = openIssues();
        // The count taken before lets the checks below prove that invalid forms send nothing and
        // that exactly two issues are added.
        int before = storedIssues().size();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_create_issue));
        CreateIssueActivity form = next(main, CreateIssueActivity.class);
        assertEquals("Dana Reed", shown(form, R.id.field_assignee));

        // a missing title, a text over its limit and a revenue out of range each show a message and send nothing
        type(form, R.id.field_title, "x");
        // Typing a letter and then clearing the field leaves the title empty after an edit, which
        // is the state whose error message is checked.
        type(form, R.id.field_title, "");
        assertEquals("The title is required", shown(form, R.id.error_title));
        click(form, R.id.button_create);
        // new char[101] holds 101 null chars, and replacing them gives 101 letters, one over the
        // 100 limit, so the counter shows 101/100.
        type(form, R.id.field_title, new String(new char[101]).replace('\0', 'a'));
        assertEquals("101/100", shown(form, R.id.characters_title));
        assertEquals("The title must be at most 100 characters", shown(form, R.id.error_title));
        click(form, R.id.button_create);
        type(form, R.id.field_title, "Dock 4 flooded");
        assertEquals(View.GONE, form.findViewById(R.id.error_title).getVisibility());
        type(form, R.id.field_revenue, "-500");
        assertEquals("Enter a whole number of at most 16 digits", shown(form, R.id.error_revenue));
        click(form, R.id.button_create);
        // Idling the main looper lets any request the Create taps might have started finish before
        // the stored count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, storedIssues().size());
        assertFalse(form.isFinishing());

        // "Dock 4 flooded" is 14 characters, and so is "Water in bay 2", which gives 14/100 and
        // 14/2500.
        assertEquals("14/100", shown(form, R.id.characters_title));
        type(form, R.id.field_description, "Water in bay 2");
        assertEquals("14/2500", shown(form, R.id.characters_description));

        click(form, R.id.button_issue_type);
        IssueTypeActivity types = next(form, IssueTypeActivity.class);
        // Both types are tapped in one open list, so this list takes several choices; the save
        // menu item returns them and finishes the activity.
        tapRow(types, R.id.list_view, "Damage");
        tapRow(types, R.id.list_view, "Quality");
        assertTrue(shadowOf(types).clickMenuItem(R.id.action_save_issue_types));
        assertTrue(types.isFinishing());
        assertEquals("2 selected", shown(form, R.id.field_issue_type));

        click(form, R.id.severity_high);
        assertEquals("High", shown(form, R.id.field_severity));

        click(form, R.id.button_assignee);
        SearchActivity users = next(form, SearchActivity.class);
        search(users, "omar");
        // The assignee search takes a single choice: one tap returns it and finishes the activity.
        tapRow(users, R.id.list_view, "omar@rallavia.example");
        assertTrue(users.isFinishing());
        assertEquals("Omar Haddad", shown(form, R.id.field_assignee));

        click(form, R.id.button_followers);
        users = next(form, SearchActivity.class);
        // Followers are picked several at a time and returned with the done item.
        search(users, "example.com");
        tapRow(users, R.id.list_view, "Priya");
        tapRow(users, R.id.list_view, "Tom");
        assertTrue(shadowOf(users).clickMenuItem(R.id.action_done));
        assertEquals("2 selected", shown(form, R.id.field_followers));

        // impacted elements: three added, one of them removed again
        click(form, R.id.button_impacted_elements);
        SearchActivity elements = next(form, SearchActivity.class);
        search(elements, "Long Beach");
        tapRow(elements, R.id.list_view, "Port of Long Beach");
        search(elements, "Chicago");
        tapRow(elements, R.id.list_view, "Chicago Distribution Center");
        search(elements, "SHP-1009");
        tapRow(elements, R.id.list_view, "SHP-1009");
        // Tapping an element that is already chosen removes it, leaving two of the three.
        tapRow(elements, R.id.list_view, "Chicago Distribution Center");
        assertTrue(shadowOf(elements).clickMenuItem(R.id.action_done));
        assertEquals("2 selected", shown(form, R.id.field_impacted_elements));

        type(form, R.id.field_revenue, "250000");
        assertEquals(View.GONE, form.findViewById(R.id.error_revenue).getVisibility());
        click(form, R.id.button_currency);
        // The currency choices show in a popup window, and the latest popup's content is searched
        // for the label.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "EUR");
        assertEquals("EUR", shown(form, R.id.field_currency));

        click(form, R.id.button_create);
        waitFor(form::isFinishing);
        JsonObject stored = storedIssues().get("Dock 4 flooded");
        assertEquals("Water in bay 2", stored.get("description").getAsString());
        assertEquals("High", stored.get("severity").getAsString());
        assertEquals("Open", stored.get("status").getAsString());
        assertEquals("user-2", stored.getAsJsonObject("assignee").get("userBid").getAsString());
        assertEquals(Arrays.asList("u-1003", "u-1004"), bids(stored.get("followers"), "userBid"));
        // The removed element is missing, and the other two keep the order they were picked in.
        assertEquals(Arrays.asList("site-2", "SHP-1009"), bids(stored.get("elements"), "bid"));
        assertEquals(Arrays.asList("Damage", "Quality"), bids(stored.get("classifications"), "type"));
        // The amount is stored as a JSON number, not as the typed string, next to the picked
        // currency.
        assertEquals("{\"amount\":250000,\"currency\":\"EUR\"}", stored.get("revenueImpact").toString());

        // the list shows it and its details open
        tapRow(main, R.id.list_view, "Dock 4 flooded");
        IssueDetailActivity detail = next(main, IssueDetailActivity.class);
        waitFor(() -> "Dock 4 flooded".equals(shown(detail, R.id.issue_title)));

        // a second issue, of another severity
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_create_issue));
        CreateIssueActivity second = next(main, CreateIssueActivity.class);
        // Only title and severity are set, and the create still succeeds, so the other fields are
        // not required.
        type(second, R.id.field_title, "Label printer down");
        click(second, R.id.severity_low);
        click(second, R.id.button_create);
        waitFor(second::isFinishing);
        assertEquals("Low", storedIssues().get("Label printer down").get("severity").getAsString());
        // This test makes two creates: before + 2.
        assertEquals(before + 2, storedIssues().size());
        waitFor(() -> find(main.findViewById(R.id.list_view), "Label printer down") != null);
    }

    /** Opens the details of a listed issue. */
    private static IssueDetailActivity openDetail(MainActivity main, String title) throws Exception {
        tapRow(main, R.id.list_view, title);
        IssueDetailActivity detail = next(main, IssueDetailActivity.class);
        // The title is awaited rather than read at once, since the details may still be loading
        // when the activity starts.
        waitFor(() -> title.equals(shown(detail, R.id.issue_title)));
        return detail;
    }

    private static CreateIssueActivity edit(IssueDetailActivity detail) throws Exception {
        assertTrue(shadowOf(detail).clickMenuItem(R.id.menu_edit_issue));
        return next(detail, CreateIssueActivity.class);
    }

    @Test
    public void editIssueFromItsDetails() throws Exception {
        MainActivity main = openIssues();
        IssueDetailActivity detail = openDetail(main, "Damaged pallets at Chicago receiving dock");
        CreateIssueActivity form = edit(detail);
        assertEquals("Damaged pallets at Chicago receiving dock", shown(form, R.id.field_title));
        assertEquals("Medium", shown(form, R.id.field_severity));
        // The edit form shows the status choices, and the steps below set one of them to Closed.
        assertEquals(View.VISIBLE, form.findViewById(R.id.container_status).getVisibility());

        type(form, R.id.field_title, "Damaged pallets replaced");
        click(form, R.id.status_closed);
        click(form, R.id.severity_low);
        click(form, R.id.button_save);
        waitFor(form::isFinishing);

        JsonObject stored = storedIssues().get("Damaged pallets replaced");
        assertEquals("Closed", stored.get("status").getAsString());
        assertEquals("Low", stored.get("severity").getAsString());
        // The details screen that stayed open must show the new title, status and severity without
        // being opened again.
        waitFor(() -> "Damaged pallets replaced".equals(shown(detail, R.id.issue_title)));
        assertEquals("Closed", shown(detail, R.id.issue_status));
        assertEquals("Low", shown(detail, R.id.issue_severity));
    }

    @Test
    public void followersListedAndChangedThroughTheUserSearch() throws Exception {
        MainActivity main = openIssues();
        IssueDetailActivity detail = openDetail(main, "Port congestion delays inbound containers");
        click(detail, R.id.issue_num_followers);
        FollowersActivity followers = next(detail, FollowersActivity.class);
        waitFor(() -> find(followers.findViewById(R.id.lv_followers), "Omar Haddad") != null);
        assertTrue(text(followers.findViewById(R.id.lv_followers)).contains("Dana Reed"));
        // The count line reads as the current user plus one other follower.
        assertEquals("You and 1 others follow", shown(followers, R.id.followers_count_status));

        CreateIssueActivity form = edit(detail);
        // The edit form starts with the issue's two current followers selected.
        assertEquals("2 selected", shown(form, R.id.field_followers));
        click(form, R.id.button_followers);
        SearchActivity users = next(form, SearchActivity.class);
        // Tapping a selected follower drops it and tapping an unselected one adds it, so the
        // stored list keeps user-1 and gains u-1004.
        tapRow(users, R.id.list_view, "Omar Haddad");
        tapRow(users, R.id.list_view, "Tom Becker");
        assertTrue(shadowOf(users).clickMenuItem(R.id.action_done));
        click(form, R.id.button_save);
        waitFor(form::isFinishing);
        assertEquals(Arrays.asList("user-1", "u-1004"),
                bids(storedIssues().get("Port congestion delays inbound containers").get("followers"), "userBid"));

        click(detail, R.id.issue_num_followers);
        FollowersActivity again = next(detail, FollowersActivity.class);
        waitFor(() -> find(again.findViewById(R.id.lv_followers), "Tom Becker") != null);
        // The reopened followers screen shows the added follower and no longer the dropped one.
        assertEquals(null, find(again.findViewById(R.id.lv_followers), "Omar Haddad"));
    }

    /** A swipe up on the list, as a finger does it. */
    private static void swipeUp(Activity a, int listId) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId).findViewById(R.id.recyclerView);
        // The list is first scrolled to its last row, then gets a 200-pixel upward drag, down at y
        // 300 and up at y 100 over two seconds. The paged search answers this by loading the next
        // page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, 100, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static int count(Activity a, int listId) {
        // Counts the adapter's data rows, the figure that the paging checks compare.
        return ((StyledListViewV2) a.findViewById(listId)).getAdapter().getDatasetCount();
    }

    @Test
    public void userAndElementSearchArePagedAndReturnTheChoice() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // Gson's parser accepts this lenient JSON with unquoted keys and single quotes. User i
            // gets the id drv-i and the name Driver Noi.
            server.users().put("driver" + i + "@rallavia.example", new JsonParser().parse("{profile:{userBid:'drv-" + i
                    + "',contact:{firstName:'Driver',lastName:'No" + i + "',emailAddresses:['driver" + i + "@rallavia.example']}}}")
                    .getAsJsonObject());
        }
        MainActivity main = openIssues();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_create_issue));
        CreateIssueActivity form = next(main, CreateIssueActivity.class);

        click(form, R.id.button_assignee);
        SearchActivity users = next(form, SearchActivity.class);
        // Waits until the first list has loaded before searching, so the result counts are not
        // mixed with it.
        waitFor(() -> count(users, R.id.list_view) > 1);
        search(users, "driver");
        // the current assignee stays on top of the 20 matches of the first page, then the other 5 come
        waitFor(() -> count(users, R.id.list_view) == 21);
        swipeUp(users, R.id.list_view);
        // The swipe adds the remaining 5 of the 25 drivers: 21 + 5 = 26.
        waitFor(() -> count(users, R.id.list_view) == 26);
        // Driver No25 is on the second page. tapRow scrolls to it, and the single choice returns
        // to the form at once.
        tapRow(users, R.id.list_view, "Driver No25");
        assertEquals("Driver No25", shown(form, R.id.field_assignee));

        click(form, R.id.button_impacted_elements);
        SearchActivity elements = next(form, SearchActivity.class);
        search(elements, "memphis");
        // The query "memphis" must list SHP-1009 and leave out the Long Beach element.
        tapRow(elements, R.id.list_view, "SHP-1009");
        assertFalse(text(elements.findViewById(R.id.list_view)).contains("Long Beach"));
        assertTrue(shadowOf(elements).clickMenuItem(R.id.action_done));
        assertEquals("1 selected", shown(form, R.id.field_impacted_elements));
    }
}
