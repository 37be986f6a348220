/*
 * Robolectric tests that reach a shipment's screens from the feed and check what they show.
 * feedCard scrolls the first RecyclerView in the window until a card shows the wanted id. The
 * tests then tap the card or its impact label and check the details pager's four pages and the
 * event map with its markers, lines, circle and event pages. installAppFor registers a resolvable
 * component for dial and mail intents, so taps on contact fields record a started activity that
 * the test can inspect.
 */
package com.rallavia.shipments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.rallavia.shipments.ui.activity.ShipmentDetailsActivity;
import com.rallavia.shipments.ui.activity.ShipmentEventMapActivity;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.R;
import com.rallavia.transport.ui.activity.MainActivity;

import org.junit.Test;

public class ShipmentDetailsTest extends AppTest {

    /** Logs in and scrolls the shipments feed to the card of the given shipment. */
    static View feedCard(MainActivity main, String bid) throws Exception {
        // One-element arrays let the lambdas passed to waitFor store results that the method reads
        // afterwards.
        final RecyclerView[] feed = {null};
        final View[] card = new View[1];
        // The list is assigned while it is checked, and the wait lasts until it has an adapter
        // with more than one item.
        waitFor(() -> (feed[0] = findList(main.getWindow().getDecorView())) != null
                && feed[0].getAdapter() != null && feed[0].getAdapter().getItemCount() > 1);
        // Scrolls one position at a time so each card gets bound in turn, and stops once a card is
        // found. If the id never shows, null is returned.
        for (int i = 0; card[0] == null && i < feed[0].getAdapter().getItemCount(); i++) {
            feed[0].scrollToPosition(i);
            // The lambda returns true whatever it finds, so each position gets one scan of the
            // children laid out at that moment.
            waitFor(() -> {
                // Several cards can be laid out at once; the last one with a matching id is kept.
                for (int c = 0; c < feed[0].getChildCount(); c++) {
                    TextView id = (TextView) feed[0].getChildAt(c).findViewById(R.id.shipment_id);
                    if (id != null && bid.equals(id.getText().toString())) {
                        card[0] = feed[0].getChildAt(c);
                    }
                }
                return true;
            });
        }
        return card[0];
    }

    /**
     * Depth-first, returning the first RecyclerView met, so the feed must come first in the
     * window's tree.
     */
    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Makes the device answer intents like this one, as an installed dialer or mail app does. */
    static void installAppFor(Activity activity, Intent intent) {
        // The package manager shadow resolves intents matching the registered one to this
        // component; any package and class name serve.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app.example";
        info.activityInfo.name = "App";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void tapCardOpensDetailsWithTimelineContentsContactsAndRouteInfo() throws Exception {
        MainActivity main = logIn();
        View card = feedCard(main, "SHP-1008");
        // performClick returns true only if the card has a click listener.
        assertTrue(card.performClick());
        final ShipmentDetailsActivity details = launch(ShipmentDetailsActivity.class, waitForStarted(main));
        waitFor(() -> details.findViewById(R.id.viewPager) != null);
        ViewPager pager = (ViewPager) details.findViewById(R.id.viewPager);
        // The four pages are the timeline, the contents, the contacts and the route.
        assertEquals(4, pager.getAdapter().getCount());

        // timeline: the card, then origin site, the carrier lane with its milestones, destination site
        ListView timeline = (ListView) details.findViewById(android.R.id.list);
        // The timeline rows are built with getView directly, so they are checked without being
        // laid out.
        assertEquals(4, timeline.getCount());
        // The assertions expect each text of a row followed by a bar, in layout order, for example
        // "SHP-1008|" first.
        assertTrue(texts(timeline.getAdapter().getView(0, null, timeline)).startsWith("SHP-1008|"));
        assertTrue(texts(timeline.getAdapter().getView(1, null, timeline)).startsWith("Rotterdam Port|"));
        String lane = texts(timeline.getAdapter().getView(2, null, timeline));
        assertTrue(lane, lane.startsWith("EuroRail Cargo|") && lane.contains("Arrival at Munich Warehouse|"));
        assertTrue(texts(timeline.getAdapter().getView(3, null, timeline)).startsWith("Munich Warehouse|"));

        // Pages are created only when they are selected, so each page's views are awaited after
        // switching.
        pager.setCurrentItem(1);
        waitFor(() -> details.findViewById(R.id.tv_carrying_items) != null);
        assertEquals("Carrying 120 items", ((TextView) details.findViewById(R.id.tv_carrying_items)).getText().toString());
        waitFor(() -> details.findViewById(R.id.tv_po_num) != null);
        assertEquals("PO# PO-6231", ((TextView) details.findViewById(R.id.tv_po_num)).getText().toString());

        pager.setCurrentItem(2);
        waitFor(() -> details.findViewById(R.id.tv_phone_num) != null);
        TextView phone = (TextView) details.findViewById(R.id.tv_phone_num);
        TextView mail = (TextView) details.findViewById(R.id.tv_mail);
        assertEquals("manager@site-5.example", mail.getText().toString());
        // Both components are registered before the taps, so the dial and mail intents resolve and
        // land in the started-activity queue.
        installAppFor(details, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100")));
        installAppFor(details, new Intent(Intent.ACTION_SEND).setType("message/rfc822"));
        assertTrue(phone.performClick());
        // getNextStartedActivity takes the oldest intent from the queue, so the checks must follow
        // the order of the taps.
        assertEquals("tel:+15550100", shadowOf(details).getNextStartedActivity().getDataString());
        assertTrue(mail.performClick());
        assertEquals("manager@site-5.example", shadowOf(details).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        pager.setCurrentItem(3);
        waitFor(() -> details.findViewById(R.id.route_name) != null
                && ((TextView) details.findViewById(R.id.route_name)).length() > 0);
        // The route texts are read from the root view, because they are spread across the page.
        String route = texts(details.findViewById(R.id.route_name).getRootView());
        assertTrue(route, route.contains("Rotterdam Port to Munich Warehouse|") && route.contains("1 impacting event|")
                && route.contains("0 bottlenecks|"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void impactLabelOpensEventMapWithRouteImpactsAndEventPages() throws Exception {
        MainActivity main = logIn();
        // This card has an impact label, which leads through the details activity to the event
        // map.
        View card = feedCard(main, "SHP-1006");
        assertTrue(card.findViewById(R.id.impactLabel).performClick());
        final ShipmentDetailsActivity details = launch(ShipmentDetailsActivity.class, waitForStarted(main));
        // The details activity starts the map activity straight away; its intent is taken here.
        final ShipmentEventMapActivity map = launch(ShipmentEventMapActivity.class, waitForStarted(details));
        final RecyclerView list = (RecyclerView) map.findViewById(R.id.list);
        // Two rows: the route summary and the one impacting event.
        waitFor(() -> list.getChildCount() == 2);
        GoogleMap googleMap = null;
        // The map is reached through the MapView of a SupportMapFragment; if several exist, the
        // last one wins.
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportMapFragment) {
                googleMap = ((MapView) f.getView()).getMap();
            }
        }
        assertEquals("SHP-1006", map.getSupportActionBar().getTitle().toString());
        // the current position, then the two sites; the known route line and the alternate one; one impact circle
        assertEquals(3, googleMap.getMarkers().size());
        // Index 0 is the current position, so the origin site is at index 1 and the destination at
        // index 2.
        Marker origin = googleMap.getMarkers().get(1);
        assertEquals("Memphis Hub", origin.getTitle());
        assertEquals("Chicago Distribution Center", googleMap.getMarkers().get(2).getTitle());
        assertEquals(2, googleMap.getPolylines().size());
        assertEquals(1, googleMap.getCircles().size());
        // The circle radius is compared within 0.1.
        assertEquals(400000, googleMap.getCircles().get(0).getRadius(), 0.1);
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("1 event|"));

        // Tapping the event row opens the event pager, and the title switches to the page
        // position.
        assertTrue(list.getChildAt(1).performClick());
        waitFor(() -> map.findViewById(R.id.pager).getVisibility() == View.VISIBLE);
        assertEquals("1 of 1", map.getSupportActionBar().getTitle().toString());
        assertTrue(texts(map.findViewById(R.id.pager)).startsWith("Typhoon warning|"));

        // Back closes the pager and returns to the list; it does not finish the activity.
        map.onBackPressed();
        waitFor(() -> list.getVisibility() == View.VISIBLE && map.findViewById(R.id.pager).getVisibility() == View.GONE);
        assertEquals("SHP-1006", map.getSupportActionBar().getTitle().toString());
        assertTrue(!map.isFinishing());
    }
}
