package com.rallavia.shipments.network.api.filter;

import com.rallavia.shipments.network.response.ShipmentsResponse;

import java.util.Map;

import rx.Subscriber;

/**
 * Loads the shipments for contextPath, filtered by queryParams.
 */
public interface ShipmentApiInteractor
{
    void loadShipments( String contextPath, Map<String, String> queryParams, Subscriber<ShipmentsResponse> subscriber );
}
