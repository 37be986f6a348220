/*
 * Shows a shipment's route details. onViewCreated reads the shipment and the poster response from
 * the arguments, fills the vessel row straight away, hides the stats table and requests the route
 * info by the shipment's route id. A valid reply that arrives while the view still exists goes to
 * showRouteInfo. That method names the route, fills the impacting-events and bottleneck rows,
 * reveals the table and, when either end of the route has a location, loads a static map as wide
 * as the screen. A failure is broadcast as a network error message, but only while the fragment is
 * attached.
 */
package com.rallavia.shipments.ui.fragments.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.common.utils.GoogleStaticMapUtil;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.api.ShipmentApiBuilder;
import com.rallavia.shipments.network.model.RouteStats;
import com.rallavia.shipments.network.response.RouteInfoResponse;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.transport.R;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The shipment's route: a static map of its ends, the route's impacting events and bottlenecks,
 * and the vessel carrying it.
 */
public class ShipmentRouteInfoFragment extends Fragment {

    /**
     * Height of the map image in dp; it is converted to pixels for the map URL, while the width is
     * taken straight from the screen width in pixels.
     */
    private static final int MAP_HEIGHT_DP = 160;

    private Shipment shipment;
    private ShipmentPosterResponse response;

    public static Fragment newInstance(Shipment shipment, ShipmentPosterResponse response) {
        ShipmentRouteInfoFragment fragment = new ShipmentRouteInfoFragment();
        fragment.setArguments(ShipmentDetailsTabFragment.args(shipment, response));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shipments_route_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shipment = (Shipment) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_SHIPMENT);
        response = (ShipmentPosterResponse) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_POSTER);

        // Prefers the response's current vessel name and falls back to the shipment's own when the
        // response is absent or its name is empty; if both are empty, the whole vessel row is
        // hidden.
        String vesselName = response != null && !TextUtils.isEmpty(response.currentVesselName)
                ? response.currentVesselName : shipment.vesselName;
        if (TextUtils.isEmpty(vesselName)) {
            view.findViewById(R.id.tr_name_of_vessel).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.name_of_vessel)).setText(vesselName);
        }
        // Stays hidden until route info arrives, so a failed or invalid reply never shows empty
        // stats.
        view.findViewById(R.id.stats_table).setVisibility(View.GONE);

        // The action receives the API object from NetworkRequest and casts it to the shipments API
        // before making the call.
        NetworkRequest.create(50000001).setCallback(new NetworkRequest.Action() {
            @Override
            public void run(Object api) {
                ((ShipmentApiBuilder.ShipmentsApi) api).getRouteInfo(shipment.routeId, new Callback<RouteInfoResponse>() {
                    @Override
                    public void success(RouteInfoResponse routeInfo, Response r) {
                        // The reply can arrive after the view has been destroyed, in which case
                        // getView() is null and nothing is updated; a missing or invalid reply
                        // also leaves the stats hidden.
                        if (getView() != null && routeInfo != null && routeInfo.isValid()) {
                            showRouteInfo(getView(), routeInfo);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // getActivity() is null once the fragment is detached, so the message is
                        // broadcast only while it is attached.
                        if (getActivity() != null) {
                            NetworkErrorView.broadcastMessage(getActivity(), error.getMessage());
                        }
                    }
                });
            }
        }).execute();
    }

    final void showRouteInfo(View view, RouteInfoResponse routeInfo) {
        // Missing stats fall back to a shared empty instance, so the rows below can still read its
        // counts.
        RouteStats stats = routeInfo.stats == null ? RouteStats.EMPTY_STATS : routeInfo.stats;

        String origin = routeInfo.originSite == null ? null : routeInfo.originSite.name;
        // A missing site name becomes an empty string in the route name; e.g. a route with only an
        // origin gets the format with an empty destination.
        String destination = routeInfo.destinationSite == null ? null : routeInfo.destinationSite.name;
        ((TextView) view.findViewById(R.id.route_name)).setText(
                getString(R.string.route_name_format, origin == null ? "" : origin, destination == null ? "" : destination));

        int impacting = stats.impactedShipmentCount;
        // A count of zero or less shows the no-events text in place of a plural; e.g. 3 picks the
        // plural form for 3 and inserts 3.
        setRowValue(view, R.id.tr_impacting, impacting > 0
                ? getResources().getQuantityString(R.plurals.ri_impacting, impacting, impacting)
                : getString(R.string.no_impacting_events_desc));
        // Cast to int for the plural lookup; unlike impacting events, zero also goes through the
        // plural resource.
        int bottlenecks = (int) stats.bottleneckCount;
        setRowValue(view, R.id.tr_bottlenecks, getResources().getQuantityString(R.plurals.ri_bottlenecks, bottlenecks, bottlenecks));
        view.findViewById(R.id.stats_table).setVisibility(View.VISIBLE);

        GeoLocation originLocation = routeInfo.originSite == null ? null : routeInfo.originSite.geoLocation;
        GeoLocation destinationLocation = routeInfo.destinationSite == null ? null : routeInfo.destinationSite.geoLocation;
        // A map needs at least one end, but either end may still be null when it is passed to the
        // URL builder.
        if (originLocation != null || destinationLocation != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            String url = GoogleStaticMapUtil.buildStaticMapUrl(getActivity(), width, UiUtils.dpToPx(MAP_HEIGHT_DP), false,
                    originLocation, destinationLocation);
            // Picasso loads the image asynchronously into the map view.
            Picasso.with(getActivity()).load(url).into((ImageView) view.findViewById(R.id.map));
        }
    }

    /**
     * Each stats row holds a label and, second, its value.
     */
    private static void setRowValue(View view, int rowId, String value) {
        ((TextView) ((TableRow) view.findViewById(rowId)).getChildAt(1)).setText(value);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().logScreen("ShipmentRouteInfo", shipment);
    }
}
