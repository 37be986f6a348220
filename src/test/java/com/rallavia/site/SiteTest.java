package com.rallavia.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.rallavia.site.ui.activity.MapDetailsActivity;
import com.rallavia.site.ui.activity.SiteDetailActivity;
import com.rallavia.transport.AppTest;
import com.rallavia.transport.R;

import org.junit.Test;

public class SiteTest extends AppTest {

    /** After logging in, opens a site as an issue's impacted-site row does (SiteId and riskDetailId extras). */
    private SiteDetailActivity openSite(String siteId) throws Exception {
        // The full login runs first so the site screen opens inside a logged-in app; the returned
        // MainActivity serves only as the intent's context.
        Intent intent = new Intent(logIn(), SiteDetailActivity.class);
        intent.putExtra("SiteId", siteId);
        intent.putExtra("riskDetailId", "risk-1");
        final SiteDetailActivity site = launch(SiteDetailActivity.class, intent);
        // The card turning visible is the signal that the site has loaded; waitFor fails the test
        // if that takes more than ten seconds.
        waitFor(() -> site.findViewById(R.id.card_view).getVisibility() == View.VISIBLE);
        return site;
    }

    @Test
    public void siteDetailsShowOverviewAddressProductsAndParts() throws Exception {
        final SiteDetailActivity site = openSite("site-3");
        // texts walks the card in layout order and skips hidden TextViews, so this string fixes
        // both the values and their order; a reordered or hidden label changes it.
        assertEquals("Memphis Hub|Tier 2|Hub|Map|2702 Airways Blvd\nMemphis, TN, US|Site Manager|Site Manager|+1 555 0100|"
                + "manager@site-3.example|", texts(site.findViewById(R.id.card_view)));
        assertEquals("Overview|Products|Parts|", texts(site.findViewById(android.R.id.tabs)));

        // a maps app answers the address
        String address = ((TextView) site.findViewById(R.id.label_address)).getText().toString();
        // Without a registered resolver for this exact intent, the address click would have no
        // maps app to start.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.example";
        maps.activityInfo.name = "Maps";
        // The expected URI is geo:0,0 with the displayed address text, URI-encoded, as the query.
        Uri geo = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        shadowOf(site.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, geo), maps);
        // The click goes to the address label's parent, which is the view that handles the tap.
        assertTrue(((View) site.findViewById(R.id.label_address).getParent()).performClick());
        assertEquals(geo, shadowOf(site).getNextStartedActivity().getData());

        final ViewPager pager = (ViewPager) site.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // Each pager page holds its own list; waiting for five rows on pages 1 and 2 ensures both
        // lists are filled before the pager's text is read.
        waitFor(() -> ((ListView) pager.getChildAt(1).findViewById(android.R.id.list)).getCount() == 5);
        pager.setCurrentItem(2);
        waitFor(() -> ((ListView) pager.getChildAt(2).findViewById(android.R.id.list)).getCount() == 5);
        String pages = texts(pager);
        // Matching with the surrounding pipes requires these rows to be adjacent and in this
        // order.
        assertTrue(pages, pages.contains("|Packaging film|Corrugated boxes|Steel brackets|Wiring harnesses|Sensor modules|"));
        assertTrue(pages, pages.contains("|PN-31002|PN-31003|PN-31004|PN-52010|PN-52011|"));
    }

    @Test
    public void siteMapShowsLocationAndSiteMarkersWithCameraFittingBoth() throws Exception {
        SiteDetailActivity site = openSite("site-5");
        assertTrue(site.findViewById(R.id.button_map).performClick());
        // The map screen is launched with exactly the intent the map button started, so it
        // receives whatever extras the site screen passed.
        MapDetailsActivity mapScreen = launch(MapDetailsActivity.class, shadowOf(site).getNextStartedActivity());
        // A condition that is already true makes waitFor idle the main looper once, running the
        // map's pending layout callbacks.
        waitFor(() -> true);
        GoogleMap map = ((MapFragment) mapScreen.getFragmentManager().findFragmentById(R.id.map)).getMap();
        // the location's marker at the start, then the site's and the location's once the map is laid out
        assertEquals(3, map.getMarkers().size());
        // Each of the three markers carries the same title and latitude, since both the site's and
        // the location's markers sit at one point.
        for (int i = 0; i < 3; i++) {
            assertEquals("Rotterdam Port", map.getMarkers().get(i).getTitle());
            assertEquals(51.924, map.getMarkers().get(i).getPosition().latitude, 1e-6);
        }
        // With both points identical, the camera target that fits them is that point itself.
        assertEquals(51.924, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(4.477, map.getCameraPosition().target.longitude, 1e-6);
    }
}
