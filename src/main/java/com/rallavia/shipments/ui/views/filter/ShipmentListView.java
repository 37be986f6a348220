package com.rallavia.shipments.ui.views.filter;

import android.net.Uri;

import com.rallavia.common.events.FilterEvent;
import com.rallavia.shipments.eventbus.events.FollowEvent;
import com.rallavia.shipments.network.response.ShipmentsResponse;

/**
 * Interface that represents a shipment list that is primarily backed by a downloaded filter query
 */
public interface ShipmentListView {

    /**
     * The two onEvent overloads differ only by parameter type. A reload is asked for through
     * refreshShipments.
     */
    void onEvent(FollowEvent event);

    void onEvent(FilterEvent event);

    Uri getIntentData();

    void clearIntentData();

    void onShipmentsDownloaded(ShipmentsResponse downloadResponse);

    void onShipmentsFailed();

    void refreshShipments();
}
