/*
 * Contract for a map screen that other code drives through calls. Callers add points to a main
 * path and to an alternate path, then ask for each path to be drawn. They also place markers,
 * impact circles and highlights, and move the camera by radius or by bounds, all in Google Maps
 * LatLng types. The view takes a pager adapter and a list adapter, and it can select a pager page.
 * It also builds the view holders those adapters need: a generic one keyed by view type, plus
 * typed map-event and list-item holders.
 */
package com.rallavia.shipments.interfaces.view;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rallavia.shipments.ui.viewholder.MapEventViewHolder;
import com.rallavia.shipments.ui.viewholder.MapListItemViewHolder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface ShipmentMapEventsView {

    void openSourceSite();
    void showEventList();
    void drawPath();
    void setPagerAdapter(PagerAdapter adapter);
    void setListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);
    void selectPage(int position);
    void addPathPoint(LatLng latLng);
    void addAlternatePathPoint(LatLng latLng);
    /**
     * Zooms to a box of that radius around the point.
     */
    void zoomToRadius(LatLng latLng, double radiusInMiles);
    void addImpactCircle(LatLng center, int radius);
    void addMarker(LatLng position, String title, String description, int color);
    void openEventSource(String eventId);
    void highlightLocation(LatLng position, boolean full);
    void fitBounds(LatLngBounds bounds, int eventCount);
    void showTitle(String title);
    void drawAlternatePath();
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);
    MapEventViewHolder createEventViewHolder(ViewGroup parent);
    MapListItemViewHolder createListItemViewHolder(ViewGroup parent);
}
