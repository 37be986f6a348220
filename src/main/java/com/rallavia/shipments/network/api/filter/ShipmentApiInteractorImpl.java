package com.rallavia.shipments.network.api.filter;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;
import com.rallavia.shipments.network.response.ShipmentsResponse;

import java.util.Map;

import rx.Subscriber;

public class ShipmentApiInteractorImpl implements ShipmentApiInteractor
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
                        // contextPath and queryParams are captured as given, so changes made to the
                        // map after this call can still reach the request.
                        new LoadShipmentsCase( (ShipmentsApi) api, contextPath, queryParams )
                                .execute( subscriber );
                    }
                } ).execute();
    }
}
