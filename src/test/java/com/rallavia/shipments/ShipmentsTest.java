/*
 * Robolectric tests of the shipments feed in MainActivity and the screens reached from it: the two
 * tabs, pull-to-refresh with paging, filtering and resetting, waybill search, follow and unfollow
 * with the followers list, sharing a card by mail, and opening one shipment through a deep link.
 * Several tests change the server's data directly through server.store and then make the app
 * reload, comparing the adapter's shipment ids with the expected ones. page finds a tab's
 * ShipmentFragment by context path and bids reads ids from its adapter. openFilter and pick drive
 * the filter screens, whose changes are applied when FilterActivity is backed out of.
 */
package com.rallavia.shipments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rallavia.common.ui.activity.v2.FilterActivity;
import com.rallavia.common.ui.activity.v2.FilterListSelectionActivity;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.search.ui.SearchActivity;
import com.rallavia.shipments.ui.activity.FollowersActivity;
import com.rallavia.shipments.ui.activity.ShipmentDetailsActivity;
import com.rallavia.shipments.ui.adapter.ShipmentAdapter;
import com.rallavia.shipments.ui.fragments.feed.filter.ShipmentFragment;
import com.rallavia.shipments.ui.viewholder.ShipmentTabFragment;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.R;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The shipments feed, its filter, search, follow, share and deep link, against the stand-in server. */
public class ShipmentsTest extends AppTest {

    @Test
    @Config(qualifiers = "h900dp")
    public void feedListsEachTabAndRefreshes() throws Exception {
        MainActivity main = logIn();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        ShipmentFragment all = page(main, "all");
        ShipmentFragment following = page(main, "following");
        // The seed holds 12 shipments, 3 of them followed by the user.
        waitFor(() -> bids(all).size() == 12 && bids(following).size() == 3);
        assertEquals(Arrays.asList("SHP-1008", "SHP-1004", "SHP-1001"), bids(following));
        List<String> shown = texts(all.getView(), R.id.shipment_id);
        assertTrue(shown.toString(), shown.size() >= 2);
        // The feed is not in id order: SHP-1008 comes first, then SHP-1012.
        assertEquals(Arrays.asList("SHP-1008", "SHP-1012"), shown.subList(0, 2));

        // pull to refresh shows what the server holds now: here 15 more shipments, so a second page
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> seed = (Map<String, JsonObject>) server.store.get("shipments");
        // Copies shipment "3" under ids 13 to 27: 15 new shipments, for example i = 13 gives
        // "SHP-1013", for 27 in all.
        for (int i = 13; i <= 27; i++) {
            JsonObject copy = seed.get("3").deepCopy();
            copy.addProperty("id", String.valueOf(i));
            copy.addProperty("shipmentBid", "SHP-10" + i);
            // The copy is keyed by its id, so rerunning the loop would replace entries rather than
            // add more.
            seed.put(copy.get("id").getAsString(), copy);
        }
        SwipeRefreshLayout pull = (SwipeRefreshLayout) all.getView().findViewById(R.id.activity_main_swipe_refresh_layout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh(); // the pull gesture's end
        // Only the first page of 20 out of 27 loads after the refresh.
        waitFor(() -> bids(all).size() == 20);
        RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // to the end of the first page
        // Idles in 500 ms steps, at most 20 of them, stopping as soon as the second page has
        // arrived.
        for (int i = 0; i < 20 && bids(all).size() == 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // 20 plus the remaining 7 gives 27.
        waitFor(() -> bids(all).size() == 27);
    }

    @Test
    public void filterNarrowsFeedAndResets() throws Exception {
        MainActivity main = logIn();
        ShipmentFragment all = page(main, "all");
        waitFor(() -> bids(all).size() == 12);
        FilterActivity filter = openFilter(main);
        // Rows are addressed by index; openFilter has waited for all 8 groups, so indexes 1, 6 and
        // 7 exist.
        ViewGroup groups = (ViewGroup) filter.findViewById(R.id.filter_groups);
        groups.getChildAt(1).findViewById(android.R.id.checkbox).performClick(); // Arriving late
        pick(groups.getChildAt(6), null, "Rail"); // Transport mode: single choice
        pick(groups.getChildAt(7), "in", "Bearings", "Cooling fans"); // Product: a long list, searched
        filter.onBackPressed();
        // Only these two shipments are late, by rail and carry one of the picked products.
        waitFor(() -> bids(all).equals(Arrays.asList("SHP-1008", "SHP-1011")));

        filter = openFilter(main);
        // Reset clears every group, so the feed returns to all 12.
        filter.findViewById(R.id.reset).performClick();
        filter.onBackPressed();
        waitFor(() -> bids(all).size() == 12);

        @SuppressWarnings("unchecked")
        Map<String, JsonObject> seed = (Map<String, JsonObject>) server.store.get("shipments");
        // One more shipment lets the test check that leaving an unchanged filter still reloads: 12
        // becomes 13.
        JsonObject added = seed.get("3").deepCopy();
        added.addProperty("id", "13");
        added.addProperty("shipmentBid", "SHP-1013");
        seed.put("13", added);
        filter = openFilter(main);
        filter.onBackPressed(); // no change: the list reloads all the same
        waitFor(() -> bids(all).size() == 13);

        // a stored Status without values: tapping one of its boxes selects it
        for (JsonObject context : ReflectionHelpers.<Map<String, JsonObject>>getField(server.store.get("filters"), "contexts").values()) {
            // Drops "values" from the first entry of every stored filter context, so the Status
            // group is built with no stored selection.
            context.getAsJsonArray("filter").get(0).getAsJsonObject().remove("values");
        }
        filter = openFilter(main);
        // Child 1 of the Status container is "In transit".
        ViewGroup status = (ViewGroup) filter.findViewById(R.id.checkbox_radio_container);
        status.getChildAt(1).performClick(); // In transit
        // One tap checks the box even though no values were stored.
        assertTrue(((Checkable) status.getChildAt(1)).isChecked());
        filter.onBackPressed();
        waitFor(() -> bids(all).size() == 7); // the seed's shipments in transit

        // a save that can't reach the server says so
        filter = openFilter(main);
        ((ViewGroup) filter.findViewById(R.id.filter_groups)).getChildAt(1).findViewById(R.id.layout).performClick(); // Arriving late
        // The server is stopped after the change and before back, so the save request fails.
        server.stop();
        filter.onBackPressed();
        // The failure is reported with this toast.
        waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchByWaybillThenReset() throws Exception {
        MainActivity main = logIn();
        // The feed must have loaded before the search opens.
        waitFor(() -> bids(page(main, "all")).size() == 12);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        SearchActivity search = launch(SearchActivity.class, waitForStarted(main));
        View root = search.getWindow().getDecorView();
        ViewGroup fields = (ViewGroup) search.findViewById(R.id.content);
        // The search screen offers seven field checkboxes.
        assertEquals(7, fields.getChildCount());
        assertFalse(fields.getChildAt(0).isEnabled()); // the one checked field can't be unchecked
        ((CheckBox) fields.getChildAt(2)).setChecked(true); // Waybill
        // The SearchView appears only after a field is chosen, so it is awaited.
        waitFor(() -> find(root, SearchView.class) != null);
        // Passing true submits the query at once.
        find(root, SearchView.class).setQuery("wb-55", true);
        waitFor(() -> find(root, RecyclerView.class) != null
                && bids((ShipmentAdapter) find(root, RecyclerView.class).getAdapter()).size() > 0);
        // The three matches come in the server's result order.
        assertEquals(Arrays.asList("SHP-1005", "SHP-1006", "SHP-1004"),
                bids((ShipmentAdapter) find(root, RecyclerView.class).getAdapter()));

        assertTrue(shadowOf(search).clickMenuItem(R.id.action_reset));
        // Reset removes the results list and leaves the seven fields.
        waitFor(() -> find(root, RecyclerView.class) == null);
        assertEquals(7, ((ViewGroup) search.findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void followUnfollowAndFollowers() throws Exception {
        MainActivity main = logIn();
        ShipmentFragment all = page(main, "all");
        ShipmentFragment following = page(main, "following");
        waitFor(() -> bids(all).size() == 12 && bids(following).size() == 3);
        View card = ((RecyclerView) all.getView().findViewById(R.id.recyclerView)).getChildAt(0); // SHP-1008
        TextView count = (TextView) card.findViewById(R.id.tv_followers);
        // The same count view is checked after each toggle, so the card updates in place.
        assertEquals("1 Following", count.getText().toString());

        card.findViewById(R.id.btn_follow).performClick();
        // Unfollowing removes SHP-1008 from the following tab and keeps the others in order.
        waitFor(() -> bids(following).equals(Arrays.asList("SHP-1004", "SHP-1001")));
        assertEquals("0 Following", count.getText().toString());

        card.findViewById(R.id.btn_follow).performClick();
        // Following again restores 3 followed shipments and the count of 1.
        waitFor(() -> bids(following).size() == 3 && count.getText().toString().equals("1 Following"));

        // Tapping the count opens the followers list.
        count.performClick();
        FollowersActivity followers = launch(FollowersActivity.class, waitForStarted(main));
        ListView rows = (ListView) followers.findViewById(R.id.list);
        waitFor(() -> rows.getChildCount() > 0);
        // Id 0 collects every non-empty text of the row: initials, name and role.
        assertEquals(Arrays.asList("DR", "Dana Reed", "Logistics Analyst"), texts(rows.getChildAt(0), 0));
    }

    @Test
    public void shareCardByEmail() throws Exception {
        MainActivity main = logIn();
        ShipmentFragment all = page(main, "all");
        waitFor(() -> bids(all).size() == 12);
        ((RecyclerView) all.getView().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_share).performClick();
        // The share goes through a chooser; the mail intent is its EXTRA_INTENT.
        Intent chooser = waitForStarted(main);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Dana shared shipment SHP-1008 with you", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // (?s) lets .* cross newlines. The body must mention the destination and end with a line
        // holding an http or https URL whose last path part is one word, then a newline.
        assertTrue(body, body.matches("(?s).*Going to: Munich Warehouse.*\nhttps?://\\S+/\\w+\n"));
        // The attachment is opened as a file through its Uri path.
        File png = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(png)) {
            // The file must hold at least four bytes.
            assertEquals(4, in.read(head));
        }
        // ISO-8859-1 maps each byte to one char, so 0x89 becomes U+0089 and the check matches the
        // start of the PNG file signature.
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    @Test
    public void deepLinkOpensTheOneShipment() throws Exception {
        // The deep link's id query names the shipment to open after login.
        TransportLoginActivity login = launch(TransportLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("transport://shipments?id=SHP-1004")));
        type(login, R.id.login_url, server.url());
        type(login, R.id.login_username, USER);
        type(login, R.id.login_password, PASSWORD);
        // Login is typed by hand, because this login activity carries the deep link.
        click(login, R.id.login_button);
        MainActivity main = launch(MainActivity.class, waitForStarted(login));
        // MainActivity starts the details of the linked shipment on its own.
        Intent details = waitForStarted(main);
        assertEquals(ShipmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The shipment is passed as a serialized extra.
        assertEquals("SHP-1004", ((Shipment) details.getSerializableExtra("flag_shipment_extra")).shipmentBid);
    }

    // ---- helpers ----

    /** The shipments tab page whose context path ends with the tab's name. */
    private static ShipmentFragment page(MainActivity main, String tab) {
        // Searches the child fragments of each ShipmentTabFragment; if no page matches, it fails
        // with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShipmentTabFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    // Tab names match the end of the context path, for example ".all" or
                    // ".following".
                    if (p instanceof ShipmentFragment && ((ShipmentFragment) p).contextPath.endsWith("." + tab)) {
                        return (ShipmentFragment) p;
                    }
                }
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private static List<String> bids(ShipmentFragment page) {
        // The page's view must already exist.
        return bids((ShipmentAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter());
    }

    /** The shipment ids the list holds. */
    private static List<String> bids(ShipmentAdapter adapter) {
        List<String> out = new ArrayList<>();
        // A null adapter yields an empty list, so waits can poll before the list is set up.
        for (int i = 0; adapter != null && i < adapter.getDatasetCount(); i++) {
            out.add(adapter.getItem(i).shipmentBid);
        }
        return out;
    }

    /** The non-empty texts of the TextViews with that id (any id for 0) under root, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Id 0 matches any TextView. Empty texts are skipped and visibility is not checked.
        if ((id == 0 || root.getId() == id) && root instanceof TextView && ((TextView) root).length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The first view of that type under root. */
    private static <V extends View> V find(View root, Class<V> type) {
        // The view is tested before its children, so the first match in pre-order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static FilterActivity openFilter(MainActivity main) throws Exception {
        // clickMenuItem returns true only if the item was handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_filter));
        FilterActivity filter = launch(FilterActivity.class, waitForStarted(main));
        ViewGroup groups = (ViewGroup) filter.findViewById(R.id.filter_groups);
        // All eight filter groups must be present; the tests address them by index.
        waitFor(() -> groups.getChildCount() == 8);
        return filter;
    }

    /** Opens a filter row's selection list, searches it when a query is given, picks the labels and applies. */
    private static void pick(View row, String query, String... labels) throws Exception {
        // Clicking the row starts the selection screen, whose intent is taken from the
        // application's queue of started activities.
        row.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FilterListSelectionActivity selection = launch(FilterListSelectionActivity.class, started);
        EditText search = (EditText) selection.findViewById(R.id.et_search);
        // The search field is visible exactly when a query is given, which also checks the kind of
        // row.
        assertEquals(query != null, search.getVisibility() == View.VISIBLE);
        if (query != null) {
            // Setting the text narrows the list to matching labels.
            search.setText(query);
        }
        ListView list = (ListView) selection.findViewById(R.id.list);
        // Only laid-out rows are examined, so the wanted labels must be on screen.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Compares each row's first non-empty text; a row with no text would throw here.
            if (Arrays.asList(labels).contains(texts(list.getChildAt(i), 0).get(0))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        // Apply closes the selection and hands the picked labels back to the filter.
        selection.findViewById(R.id.btn_apply).performClick();
    }
}
