/*
 * Implements the filter package's ShipmentApiInteractor by searching. loadShipments creates a
 * NetworkRequest whose callback receives the API object, casts it to ShipmentsApi and executes a
 * SearchShipmentsCase, so the search observable's results reach the caller's subscriber.
 */
package com.rallavia.shipments.network.api.search;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;
import com.rallavia.shipments.network.api.filter.ShipmentApiInteractor;
import com.rallavia.shipments.network.response.ShipmentsResponse;

import java.util.Map;

import rx.Subscriber;

public class SearchApiInteractorImpl implements ShipmentApiInteractor
{
    @Override
    public void loadShipments( final String contextPath, final Map<String, String> queryParams, final Subscriber<ShipmentsResponse> subscriber )
    {
        NetworkRequest.create( 50000001 )
                .setCallback( new NetworkRequest.Action()
                {
                    @Override
                    public void run( Object api )
                    {
                        // The cast assumes the callback's api argument is a ShipmentsApi; any
                        // other type throws ClassCastException here.
                        new SearchShipmentsCase( (ShipmentsApi) api, queryParams )
                                .execute( subscriber );
                    }
                } ).execute();
    }
}
