/*
 * Drives the Insights screen of the main activity after logIn. openInsights picks the drawer
 * entry, and cardsOf waits for the four cards, whose figures are read as "number / percentage
 * line". filter opens a card's dialog fragment by tag, taps rows, applies, and waits for the
 * reload so that each assertion sees fresh figures. share and shortUrl pull the mail out of the
 * chooser and take its last line, and target looks that short URL up in the server's store, which
 * the deep-link test then opens through the login activity. collectLists and bids read the
 * shipment lists of the details screen.
 */
package com.rallavia.insights;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.common.ui.custom.StyledListView;
import com.rallavia.common.ui.menunavigation.BaseNavigationItem;
import com.rallavia.insights.ui.activity.InsightDetailsActivity;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.ui.activity.MainActivity;
import com.rallavia.transport.ui.activity.TransportLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The Insights screens against the stand-in server, whose seed shipments EuroRail SHP-1008 (late), Midwest SHP-1005
 * and Western Rail SHP-1012 (on time) arrived within the last days of its snapshot.
 */
public class InsightsTest extends AppTest {
    /**
     * Index of the arrival-performance card among the four children of detailsContainer.
     */
    private static final int ARRIVAL = 2;
    /**
     * Row positions in the period dialog's list, as passed to filter. The periods they pick are
     * checked through the date-range label, "Past 60 days: " and "Last quarter: ".
     */
    private static final int PAST_60_DAYS = 1, LAST_QUARTER = 3;
    private static final int EURORAIL = 0; // the carrier list is sorted by name

    /**
     * String.valueOf turns the shown CharSequence into a String, so that assertEquals compares
     * plain text.
     */
    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** A card's figures: the big number and the percentage line. */
    private static String figures(View card) {
        return text(card, R.id.description) + " / " + text(card, R.id.description2);
    }

    private static ViewGroup cardsOf(MainActivity main) throws Exception {
        // Both checks are needed: findViewById gives null until the fragment's view is attached,
        // and the container may exist before all four cards are in it.
        waitFor(() -> main.findViewById(R.id.detailsContainer) != null
                && ((ViewGroup) main.findViewById(R.id.detailsContainer)).getChildCount() == 4);
        return (ViewGroup) main.findViewById(R.id.detailsContainer);
    }

    /** Opens Insights from the drawer and returns its four cards once they show. */
    private static ViewGroup openInsights(MainActivity main) throws Exception {
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // Every row whose item title is Insights gets clicked, with no view and with position and
        // id both set to i.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if ("Insights".equals(((BaseNavigationItem) drawer.getAdapter().getItem(i)).getTitle())) {
                drawer.performItemClick(null, i, i);
            }
        }
        return cardsOf(main);
    }

    /** Opens one of a card's filters, taps the given rows, applies, and waits until the card has reloaded. */
    private static void filter(MainActivity main, View card, int field, String tag, int... rows) throws Exception {
        card.findViewById(field).performClick();
        // The dialog is found by its fragment tag, "carrier_fragment" for carriers and
        // "tag_period" for periods, as the callers pass them.
        waitFor(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
        View dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getView();
        ListView list = (ListView) dialog.findViewById(R.id.list);
        // Rows are tapped in the order given. With no rows, only Apply is pressed.
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        dialog.findViewById(R.id.btn_apply).performClick();
        // Waiting for the dialog to go and for the card's progress to hide means the assertions
        // read the reloaded figures, not the ones from before the filter.
        waitFor(() -> main.getFragmentManager().findFragmentByTag(tag) == null
                && card.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }

    /** Shares a card and returns the e-mail intent inside the chooser the app starts. */
    private static Intent share(MainActivity main, View card) throws Exception {
        card.findViewById(R.id.btn_share).performClick();
        // The app wraps the mail in a chooser, and the real intent travels in its EXTRA_INTENT.
        Intent chooser = waitForStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The last line of the mail: the short URL the server minted. */
    private static String shortUrl(Intent mail) {
        // The trim keeps a trailing newline from leaving an empty last element, so the line
        // returned is the final text line of the body, the URL.
        String[] lines = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim().split("\n");
        return lines[lines.length - 1];
    }

    /** Where the server's short URL leads. */
    @SuppressWarnings("unchecked")
    private String target(String shortUrl) {
        // The server keys its shortUrls map by the last path segment: a URL ending in /k7 is
        // looked up as k7.
        return ((Map<String, String>) server.store.get("shortUrls")).get(shortUrl.substring(shortUrl.lastIndexOf('/') + 1));
    }

    private static void collectLists(View view, List<StyledListView> out) {
        // A StyledListView is collected and not searched further, while other groups are walked
        // depth first, so the lists come out in view-tree order.
        if (view instanceof StyledListView) {
            out.add((StyledListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static String[] bids(StyledListView list) {
        // The unchecked cast assumes the list adapts Shipment items. getDatasetCount gives the
        // number of data rows, and each row contributes its shipmentBid.
        BaseRecyclerViewAdapter<Shipment> adapter = list.getAdapter();
        String[] bids = new String[adapter.getDatasetCount()];
        for (int i = 0; i < bids.length; i++) {
            bids[i] = adapter.getItem(i).shipmentBid;
        }
        return bids;
    }

    @Test
    public void cardsShowTheServersFiguresForThePeriodAndFilters() throws Exception {
        ViewGroup cards = openInsights(logIn());
        MainActivity main = (MainActivity) cards.getContext();
        assertEquals("DIDN'T SHIP YESTERDAY", text(cards.getChildAt(0), R.id.title));
        assertEquals("0 / 0% of shipments did not arrive", figures(cards.getChildAt(1)));
        assertEquals("SkyCargo Express: 100%\nMidwest Freight: 96%\nEuroRail Cargo: 94% / 94% average data quality",
                figures(cards.getChildAt(3)));
        View arrival = cards.getChildAt(ARRIVAL);
        assertEquals("ON TIME ARRIVAL PERFOMANCE", text(arrival, R.id.title));
        // Three seed shipments with one late: 1 of 3 is 33%.
        assertEquals("1 / 33% of shipments arrived late", figures(arrival));
        assertTrue(text(arrival, R.id.filter_date_range).startsWith("Past 30 days: "));

        filter(main, arrival, R.id.filter_carrier, "carrier_fragment", EURORAIL);
        assertEquals("1 carrier", text(arrival, R.id.filter_carrier));
        // Filtered to the first carrier row, the card counts only that carrier's one shipment,
        // which is late: 1 of 1 is 100%.
        assertEquals("1 / 100% of shipments arrived late", figures(arrival));

        filter(main, arrival, R.id.filter_date_range, "tag_period", LAST_QUARTER);
        assertTrue(text(arrival, R.id.filter_date_range).startsWith("Last quarter: "));
        Calendar now = Calendar.getInstance();
        // The check runs on every day except days 1 to 5 of a quarter's first month. In February
        // MONTH is 1 and 1 % 3 is 1, so it runs. On January 3 MONTH is 0, 0 % 3 is 0 and day 3 is
        // not over 5, so it is skipped.
        if (now.get(Calendar.MONTH) % 3 > 0 || now.get(Calendar.DAY_OF_MONTH) > 5) {
            // the seed's arrivals lie within the last four days: outside the last quarter unless it ended just now
            assertEquals("No data to display", text(arrival, R.id.description));
        }

        // the screen turns while a filter dialog shows
        arrival.findViewById(R.id.filter_carrier).performClick();
        // Waiting until the carrier dialog is attached makes it part of the state that recreate()
        // saves and restores.
        waitFor(() -> main.getFragmentManager().findFragmentByTag("carrier_fragment") != null);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle(); // the activity comes back and restores the dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // which has nothing to show and closes
    }

    @Test
    public void tappingACardListsItsQuerysShipments() throws Exception {
        ViewGroup cards = openInsights(logIn());
        cards.getChildAt(ARRIVAL).performClick();
        // Tapping the card starts the details activity, and launch opens it with the intent that
        // was started.
        InsightDetailsActivity details = launch(InsightDetailsActivity.class, waitForStarted((MainActivity) cards.getContext()));
        assertEquals("On time arrival perfomance", String.valueOf(details.getSupportActionBar().getTitle()));
        List<StyledListView> tabs = new ArrayList<>();
        // The lists are collected anew on every poll, clearing the earlier result, because pager
        // pages and their data can appear between polls. The wait ends once there are two lists
        // and both have rows.
        waitFor(() -> {
            tabs.clear();
            collectLists(details.findViewById(R.id.viewPager), tabs);
            return tabs.size() == 2 && tabs.get(0).getAdapter().getDatasetCount() > 0
                    && tabs.get(1).getAdapter().getDatasetCount() > 0;
        });
        // assertArrayEquals compares in order, so the second list must put SHP-1012 before
        // SHP-1005.
        assertArrayEquals(new String[] {"SHP-1008"}, bids(tabs.get(0)));             // late
        assertArrayEquals(new String[] {"SHP-1012", "SHP-1005"}, bids(tabs.get(1))); // on time
    }

    @Test
    public void shareMailsTheServersShortUrlAndAPngOfTheCard() throws Exception {
        ViewGroup cards = openInsights(logIn());
        Intent mail = share((MainActivity) cards.getContext(), cards.getChildAt(ARRIVAL));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Insight: On time arrival perfomance", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The body states how many shipments are affected and lists their bids; for the unfiltered
        // arrival card that is the one late shipment.
        assertTrue(body, body.contains("1 shipments affected\nSHP-1008"));
        assertTrue(target(shortUrl(mail)).startsWith("transport://insights?customQueryId="));
        // EXTRA_STREAM points at a file with the card image. Bytes 1 to 3 of the PNG signature are
        // the ASCII letters PNG.
        File png = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] head = Files.readAllBytes(png.toPath());
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void aDeepLinkAppliesItsQuerysFiltersAndPeriod() throws Exception {
        MainActivity main = logIn();
        View arrival = openInsights(main).getChildAt(ARRIVAL);
        // Both filters get non-default values before sharing, so the link has a period and a
        // carrier to carry over.
        filter(main, arrival, R.id.filter_date_range, "tag_period", PAST_60_DAYS);
        filter(main, arrival, R.id.filter_carrier, "carrier_fragment", EURORAIL);
        String link = target(shortUrl(share(main, arrival)));
        // Finishing this screen means the checks below read the card of the newly launched main
        // activity.
        main.finish();

        // The VIEW intent carrying the link goes to the login activity first, and the intent that
        // activity starts opens the main screen showing the linked card.
        TransportLoginActivity start = launch(TransportLoginActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        View linked = cardsOf(launch(MainActivity.class, waitForStarted(start))).getChildAt(ARRIVAL);
        assertEquals("1 carrier", text(linked, R.id.filter_carrier));
        assertTrue(text(linked, R.id.filter_date_range).startsWith("Past 60 days: "));
        // The restored carrier filter gives the same 1 of 1 late as the first test does.
        assertEquals("1 / 100% of shipments arrived late", figures(linked));
    }
}
