/*
 * Wraps a shipment search as an ApiUseCase: the query parameters given at construction are stored
 * and, when the use case builds its observable, passed unchanged to observeShipmentSearch on the
 * held API.
 */
package com.rallavia.shipments.network.api.search;

import com.rallavia.shipments.network.api.ApiUseCase;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;

import java.util.Map;

import rx.Observable;

public class SearchShipmentsCase extends ApiUseCase<ShipmentsApi>
{
    private final Map<String, String> queryParams;

    public SearchShipmentsCase( ShipmentsApi api, Map<String, String> queryParams )
    {
        super( api );
        this.queryParams = queryParams;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return mApi.observeShipmentSearch( queryParams );
    }
}
