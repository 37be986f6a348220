/*
 * Declares two calls that deliver results through RxJava subscribers: requestShipments sends a
 * CustomFilterQuery and yields a CustomQueryId, while loadShipments sends a query-parameter map
 * and yields a ShipmentsResponse.
 */
package com.rallavia.shipments.network.api.customquery;

import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.network.response.ShipmentsResponse;

import java.util.Map;

import rx.Subscriber;

public interface ShipmentApiInteractor
{
    void loadShipments( Map<String, String> queryParams, Subscriber<ShipmentsResponse> subscriber );

    void requestShipments( CustomFilterQuery customQuery, Subscriber<CustomQueryId> serviceCallbackProxy );
}
