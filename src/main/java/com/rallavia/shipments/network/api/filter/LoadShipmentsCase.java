package com.rallavia.shipments.network.api.filter;

import com.rallavia.shipments.network.api.ApiUseCase;
import com.rallavia.shipments.network.api.ShipmentApiBuilder.ShipmentsApi;

import java.util.Map;

import rx.Observable;

/**
 * Fetches shipments for a filter context. contextPath goes out as the filter context path header,
 * and queryParams are passed unchanged to observeShipmentsV2.
 */
public class LoadShipmentsCase extends ApiUseCase<ShipmentsApi>
{
    private final Map<String, String> queryParams;
    private final String contextPath;

    public LoadShipmentsCase( ShipmentsApi api, String contextPath, Map<String, String> queryParams )
    {
        super( api );
        this.queryParams = queryParams;
        this.contextPath = contextPath;
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return mApi.observeShipmentsV2( contextPath, queryParams );
    }
}
