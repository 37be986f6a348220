/*
 * Contract for a shipment list screen driven by a custom filter query: it takes follow and filter
 * events, supplies the CustomFilterQuery to request, exposes and clears intent data as a Uri, and
 * receives either the downloaded ShipmentsResponse or the failure's Throwable.
 */
package com.rallavia.shipments.ui.views.customquery;

import android.net.Uri;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.shipments.eventbus.events.FollowEvent;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.ShipmentsResponse;

public interface ShipmentListView {
    public void onEvent(FollowEvent event);

    public void onEvent(FilterEvent event);

    public CustomFilterQuery getCustomQueryRequest();

    public Uri getIntentData();

    public void clearIntentData();

    public void onShipmentsDownloaded(ShipmentsResponse shipmentsResponse);

    public void onShipmentsFailed(Throwable t);
}
