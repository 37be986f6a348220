package com.rallavia.shipments.network.api.filter;

import com.rallavia.shipments.network.api.ApiUseCase;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;

import java.util.Map;

import rx.Observable;

/**
 * Fetches shipments for a stored query. queryId picks the query, and queryParams are passed
 * unchanged to observeShipmentsV2.
 */
public class LoadShipmentsCase extends ApiUseCase<ShipmentsApi>
{
    private final Map<String, String> queryParams;
    private final String queryId;

    public LoadShipmentsCase( ShipmentsApi api, String queryId, Map<String, String> queryParams )
    {
        super( api );
        this.queryParams = queryParams;
        this.queryId = queryId;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return mApi.observeShipmentsV2( queryId, queryParams );
    }
}
