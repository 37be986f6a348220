package com.rallavia.shipments.interfaces.view;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rallavia.shipments.ui.viewholder.MapEventViewHolder;
import com.rallavia.shipments.ui.viewholder.MapListItemViewHolder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Map screen for shipment events, with a pager, a list, markers and camera control.
 */
public interface ShipmentMapEventsView {

    void hideProgress();
    void showProgress();
    void clear();
    void setPagerAdapter(PagerAdapter adapter);
    void setListAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter);
    void setZoomLevel(int zoomLevel);
    void moveTo(LatLng latLng);
    void centerOn(LatLng latLng);
    /**
     * Takes a fractional zoom. moveToZoomLevel and setZoomLevel take whole levels.
     */
    void moveToWithZoom(LatLng latLng, double zoom);
    void moveToZoomLevel(LatLng latLng, int zoom);
    void addMarker(LatLng position, String title, String status, int assetId);
    void setSelectedId(String id);
    void highlightLocation(LatLng position, boolean full);
    void fitBounds(LatLngBounds bounds, int padding);
    void showText(String tittle);
    void refresh();
    /**
     * Generic factory. The two below return the concrete event and list-item holders.
     */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);
    MapEventViewHolder createEventViewHolder(ViewGroup parent);
    MapListItemViewHolder createListItemViewHolder(ViewGroup parent);
}
