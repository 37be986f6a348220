/*
 * Shows a shipment's events on a Google map, with a scrollable event list laid over the map and a
 * detail pager that the screen swaps with it. onCreate finds the list, pager and map fragment and
 * requests the map asynchronously. When onMapReady runs, it reads the shipment and poster from the
 * intent extras, prepares two polyline option sets and creates the presenter, passing this
 * activity in as its ShipmentMapEventsView. The remaining interface methods let that presenter
 * draw paths, markers and circles, supply adapters and titles, and move the camera. While the list
 * is GONE, back and home call resetMapView, which uses the bounds and event count saved by
 * fitBounds and the title saved by showEventList.
 */
package com.rallavia.shipments.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.CustomInfoWindowAdapter;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.custom.SimpleDividerItemDecoration;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.shipments.interfaces.view.ShipmentMapEventsView;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.presenter.ShipmentMapEventsPresenter;
import com.rallavia.shipments.ui.viewholder.MapEventViewHolder;
import com.rallavia.shipments.ui.viewholder.MapHeaderViewHolder;
import com.rallavia.shipments.ui.viewholder.MapListItemViewHolder;
import com.rallavia.shipments.utils.MapUtils;
import com.rallavia.transport.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class ShipmentEventMapActivity extends BaseStackedActivity implements ShipmentMapEventsView,
        GoogleMap.OnMapClickListener, OnMapReadyCallback {
    // Fragment to handle all map related operations
    SupportMapFragment mapFragment;

    /**
     * Event list over the map; onBackPressed and onOptionsItemSelected read its visibility, and
     * GONE sends them to resetMapView instead of leaving the screen.
     */
    RecyclerView list;

    private ViewPager pager;

    /**
     * Stays null until onMapReady, so every method that draws on or moves the camera needs the map
     * to be ready first.
     */
    GoogleMap map;
    /**
     * Only the marker from the latest highlightLocation call is kept here; onMapClick reopens its
     * info window.
     */
    private Marker currentMarker;
    /**
     * Collects points from addPathPoint, and drawPath passes it to the map; it is built in
     * onMapReady, so neither call works before then.
     */
    private PolylineOptions pathOptions;
    private PolylineOptions alternatePathOptions;

    // Name of the preferences file that remembers whether the swipe hint was shown
    static final String simpleName = ShipmentEventMapActivity.class.getSimpleName();
    /**
     * Both extra keys are prefixed with the class's simple name; createIntent writes and
     * onMapReady reads with the same keys.
     */
    private static String shipmentArgKey = ShipmentEventMapActivity.class.getSimpleName() + ".args.SHIPMENT";
    private static String shipmentPosterArgKey = ShipmentEventMapActivity.class.getSimpleName()
            + ".args.SHIPMENT_POSTER";
    /**
     * Created in onMapReady and also registered there as the pager's page-change listener, so
     * selectPage needs the map to be ready.
     */
    private ShipmentMapEventsPresenter presenter;
    private int shortAnimTime;
    private String title;
    /**
     * Saved by fitBounds so resetMapView can fit the same area again; eventCount also decides
     * whether zoomToRadius shows the swipe hint.
     */
    private LatLngBounds bounds;
    int eventCount;

    // Animate to a bounds area
    private void animateToBounds(LatLngBounds bounds, int bottomPadding, GoogleMap.CancelableCallback callback) {
        // The bottom padding keeps the fitted area above whatever covers the bottom of the screen,
        // and newLatLngBounds adds a further 16 dp inset on each side. The padding stays set after
        // the animation.
        map.setPadding(0, 0, 0, bottomPadding);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, UiUtils.dpToPx(16)), callback);
    }

    private int getPeekHeight(int eventCount) {
        // Caps the visible list at two rows: with 5 events the result is 2 item heights, with 1
        // event one height, and with 0 events no padding.
        return (int) (Math.min(2, eventCount) * getResources().getDimension(R.dimen.map_event_item_height));
    }

    /**
     * Returns from the detail pager to the list and restores the title that showEventList saved.
     */
    private void resetMapView(int eventCount) {
        animateToBounds(bounds, getPeekHeight(eventCount), null);
        UiUtils.crossfade(shortAnimTime, list, pager);

        super.setTitle(title);
    }

    /**
     * Shows the hint at most until it is acknowledged: the flag in the private preferences file is
     * written only when the dialog's button is tapped, so closing the dialog any other way lets it
     * appear again next time.
     */
    static void showSwipeMessageDialog(ShipmentEventMapActivity rootView) {
        final SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(simpleName, MODE_PRIVATE);
        if (!preferences.getBoolean("KEY_MAP_SWIPE_MESSAGE_SHOWN", false)) {
            final View view = rootView.getLayoutInflater().inflate(R.layout.dialog_map_swipe, null, false);

            final AlertDialog dialog = new AlertDialog.Builder(rootView).setView(view).create();
            int width = (int) rootView.getResources().getDimension(R.dimen.map_swipe_dialog_width);
            // The fixed width comes from a dimension resource and the height wraps the content;
            // this is set on the window before show.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    preferences.edit().putBoolean("KEY_MAP_SWIPE_MESSAGE_SHOWN", true).apply();
                }
            });
            dialog.show();
        }
    }

    /**
     * Both objects go in as extras, and onMapReady reads them back with getSerializable, so they
     * must be Serializable.
     */
    public static Intent createIntent(Context context, Shipment shipment, ShipmentPosterResponse poster) {
        Intent intent = new Intent(context, ShipmentEventMapActivity.class);
        intent.putExtra(shipmentArgKey, shipment);
        intent.putExtra(shipmentPosterArgKey, poster);
        return intent;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int eventCount) {
        View headerView = getLayoutInflater().inflate(R.layout.header_event_map, parent, false);
        int headerHeight = findViewById(android.R.id.content).getHeight() - getPeekHeight(eventCount);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        final MapHeaderViewHolder headerViewHolder
                = new MapHeaderViewHolder(headerView, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // If the list is scrolled, scroll it back to the top
                        if (list.computeVerticalScrollOffset() > 0) {
                            list.smoothScrollToPosition(0);
                            return true;
                        } else {
                            // Otherwise, dispatch the event to the mapview below
                            boolean rv = false;
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            View mapView = mapFragment.getView();
                            if (mapView != null) {
                                rv = mapView.dispatchTouchEvent(event);
                            }
                            return rv;
                        }
                    }
                });
        // One-shot listener: it removes itself on the first drag. A new one is added each time
        // this method builds a header.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Once the user starts dragging, hide the event count
                    // and stop listening for scroll changes
                    headerViewHolder.hideEventsCount();
                    list.removeOnScrollListener(this);
                }
            }
        });

        return headerViewHolder;
    }

    @Override
    public final MapEventViewHolder createEventViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_map_event_detail, parent, false);
        return new MapEventViewHolder(view);
    }

    @Override
    public final void drawPath() {
        map.addPolyline(pathOptions);
    }

    @Override
    public final void selectPage(final int position) {
        // If the pager is already on this page, notify the presenter directly,
        // otherwise switch the pager to it.
        if (position == pager.getCurrentItem()) {
            // ViewPager does not report a selection for the page it is already on, so the
            // presenter is told directly here. In the other branch, the pager's listener (the
            // presenter) receives onPageSelected.
            presenter.onPageSelected(position);
        } else {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public final void setPagerAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @Override
    public final void setListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new SimpleDividerItemDecoration(this, layoutManager));
        list.setAdapter(adapter);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        Bundle bundle = getIntent().getExtras();
        Shipment shipment = (Shipment) bundle.getSerializable(shipmentArgKey);
        ShipmentPosterResponse poster = (ShipmentPosterResponse) bundle.getSerializable(shipmentPosterArgKey);

        pathOptions = new PolylineOptions();
        // Main path: 8 px wide at zIndex 1, with geodesic off, so segments are drawn as straight
        // lines on the map projection.
        pathOptions.color(getResources().getColor(R.color.path_blue)).width(8.0f).zIndex(1.0f).geodesic(false);

        alternatePathOptions = new PolylineOptions();
        // Alternate path: 6 px wide at zIndex 2, so it is drawn above the main path.
        alternatePathOptions.width(6.0f).zIndex(2.0f).color(getResources().getColor(R.color.path_blue_alpha));

        map.setMyLocationEnabled(false);
        map.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
        map.setOnMapClickListener(this);

        // Created after the path options and map listeners are set, so any view method it calls
        // already finds them in place.
        presenter = new ShipmentMapEventsPresenter(this, shipment, poster);
        pager.addOnPageChangeListener(presenter);
    }

    @Override
    // Add a point to the main path
    public final void addPathPoint(LatLng latLng) {
        pathOptions.add(latLng);
    }

    @Override
    // Zoom to a square area around the location
    public final void zoomToRadius(LatLng latLng, double radiusInMiles) {
        // The same offset is applied to latitude and longitude. For example, radius 2 gives an
        // offset of about 0.018087, so the box spans the location plus or minus that much on each
        // axis.
        double cornerOffset = radiusInMiles * 0.00904371732957;
        LatLng northEast = new LatLng(latLng.latitude + cornerOffset, latLng.longitude + cornerOffset);
        LatLng southWest = new LatLng(latLng.latitude - cornerOffset, latLng.longitude - cornerOffset);

        GoogleMap.CancelableCallback swipeHintCallback = new GoogleMap.CancelableCallback() {
            @Override
            public final void onFinish() {
                // eventCount is whatever fitBounds last stored; it is 0 if fitBounds has not run
                // yet, and then no hint appears.
                if (eventCount > 1) {
                    showSwipeMessageDialog(ShipmentEventMapActivity.this);
                }
            }

            @Override
            public final void onCancel() {
            }
        };

        // Animate to bounds
        animateToBounds(
                new LatLngBounds.Builder().include(northEast).include(southWest).build(),
                (int) getResources().getDimension(R.dimen.map_event_detail_height), swipeHintCallback);
    }

    @Override
    // Draw a circle of the given radius around a location
    public final void addImpactCircle(LatLng latLng, int radius) {
        // Circle radius is in metres per the Maps API; the stroke is 2 dp.
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .radius((double) radius)
                .fillColor(getResources().getColor(R.color.transparent_red))
                .strokeWidth((float) UiUtils.dpToPx(2))
                .strokeColor(getResources().getColor(R.color.red));
        map.addCircle(circleOptions);
    }

    @Override
    public final void addMarker(LatLng position, String title, String description, int color) {
        MapUtils.addMarker(map, position, title, description, color);
    }

    @Override
    // Highlight a specific location
    public final void highlightLocation(LatLng latLng, boolean isLate) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(isLate
                ? R.drawable.ic_cur_shipment_late : R.drawable.ic_cur_shipment_ontime);
        // Anchoring at the centre puts the middle of the icon on the location. The info window
        // opens at once and is rendered through the CustomInfoWindowAdapter installed in
        // onMapReady.
        currentMarker = map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(icon));
        currentMarker.showInfoWindow();
    }

    @Override
    // Fit the bounds for the map and event count
    public final void fitBounds(final LatLngBounds bounds, final int eventCount) {
        // The camera is not moved now. On the next camera change, the listener fits the bounds
        // with the list peek padding and then removes itself, so later camera moves are not
        // re-fitted.
        this.bounds = bounds;
        this.eventCount = eventCount;
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public final void onCameraChange(CameraPosition position) {
                animateToBounds(bounds, getPeekHeight(eventCount), null);
                map.setOnCameraChangeListener(null);
            }
        });

    }

    @Override
    // Show the text as the screen title
    public final void showTitle(String text) {
        super.setTitle(text);
    }

    @Override
    public final MapListItemViewHolder createListItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_map_event, parent, false);
        return new MapListItemViewHolder(view);
    }

    @Override
    public final void drawAlternatePath() {
        map.addPolyline(alternatePathOptions);
    }

    @Override
    public final void addAlternatePathPoint(LatLng latLng) {
        alternatePathOptions.add(latLng);
    }

    @Override
    public final void openEventSource(String eventId) {
        // The eventId is substituted into the deep-link format string resource, and the result is
        // passed on with the package name resource.
        final Uri uri = Uri.parse(String.format(getString(R.string.source_detail_deep_link), eventId));
        CommonUtils.openAppOrMarket(this, getString(R.string.source_package_name), uri);
    }

    @Override
    public final void showEventList() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Keeps the current action-bar title for resetMapView; if the action bar or its title
            // is missing, the previously saved title is left unchanged.
            CharSequence cs = actionBar.getTitle();
            if (cs != null) {
                title = cs.toString();
            }
        }
        // resetMapView passes the same two views to crossfade in the opposite order.
        UiUtils.crossfade(shortAnimTime, pager, list);
    }

    @Override
    public final void openSourceSite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.shipments.example/source"));
        startActivity(intent);
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        if (currentMarker != null) {
            currentMarker.showInfoWindow();
        }
    }

    @Override
    protected String getScreenName() {
        return "ShipmentEventMap";
    }

    @Override
    public void onBackPressed() {
        // While the list is GONE, back stays on this screen and resets the map view. The
        // transition override that follows runs in both branches.
        if (list.getVisibility() == View.GONE) {
            resetMapView(eventCount);
        } else {
            super.onBackPressed();
        }

        overridePendingTransition(android.R.anim.fade_in, R.anim.activity_slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_map);

        list = (RecyclerView) findViewById(R.id.list);
        pager = (ViewPager) findViewById(R.id.pager);

        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
        // The map arrives through onMapReady, so the presenter does not exist yet when onCreate
        // returns.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home is handled the same way as back while the list is GONE. Otherwise the base class
        // decides, and the exit animation is applied only if it consumed the item.
        if (item.getItemId() == android.R.id.home && list.getVisibility() == View.GONE) {
            resetMapView(eventCount);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
            if (result) {
                overridePendingTransition(android.R.anim.fade_in, R.anim.activity_slide_out_bottom);
            }
        }
        return result;
    }
}
