/*
 * Implements ShipmentsApi by answering every call from bundled JSON asset files instead of the
 * network. It parses them with the same Gson setup that ShipmentApiBuilder provides. Methods that
 * return an Observable hand back a MockObservable over an asset path. Methods that take a callback
 * parse their asset at once and call success with a response from newOK(). No method reads its
 * request arguments, so each endpoint returns the same payload every time. The api passed to the
 * constructor goes to MockApi, and none of the methods here call it.
 */
package com.rallavia.shipments.network.api;

import android.content.Context;

import com.rallavia.common.network.MockApi;
import com.rallavia.common.network.MockObservable;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.network.response.RouteInfoResponse;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.google.gson.Gson;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public class MockShipmentsApi extends MockApi<ShipmentApiBuilder.ShipmentsApi> implements ShipmentApiBuilder.ShipmentsApi {

    /**
     * A throwaway ShipmentApiBuilder is created only for its Gson, so the date, path-element,
     * query and risk-type adapters match those used on real responses.
     */
    private Gson gson = new ShipmentApiBuilder().getGson();

    public MockShipmentsApi(ShipmentApiBuilder.ShipmentsApi api, Context context) {
        super(api, context);
    }

    @Override
    public Observable<ShipmentsResponse> observeShipments(@QueryMap Map<String, String> queryMap) {
        // The three shipments-card methods all read this one asset, so plain, search and v2
        // filtered queries return the same list.
        return new MockObservable<>(mContext, "mock/shipments/default/get_shipments_card_response.json", gson, ShipmentsResponse.class);
    }

    @Override
    public Observable<ShipmentsResponse> observeShipmentSearch(@QueryMap Map<String, String> queryMap) {
        return new MockObservable<>(mContext, "mock/shipments/default/get_shipments_card_response.json", gson, ShipmentsResponse.class);
    }

    @Override
    public Observable<ShipmentsResponse> observeShipmentsV2(@Header("VND-Elementum-FilterContextPath") String
                                                                    filter, @QueryMap Map<String, String> queryMap) {
        return new MockObservable<>(mContext, "mock/shipments/default/get_shipments_card_response.json", gson, ShipmentsResponse.class);
    }

    @Override
    public void getShortUrl(@Path("id") String id, @Body String value,
                            Callback<ShareShortURL> callback) {
        // The callback runs on the calling thread before this method returns, with no delay or
        // failure path.
        callback.success(CommonUtils.parseAssetJson(mContext, "mock/shortURL_response.json", gson, ShareShortURL.class), newOK());
    }

    @Override
    public void getShortUrlForApp(@Path("id") String id, @Path("appName") String appName, Callback<ShareShortURL> callback) {
        callback.success(CommonUtils.parseAssetJson(mContext, "mock/shortURL_response.json", gson, ShareShortURL.class), newOK());
    }

    @Override
    public void getShipmentPoster(
            @Path("shipmentId") String shipmentId,
            Callback<ShipmentPosterResponse> callback) {
        // The poster asset for an in-transit GPS shipment is returned for whatever shipmentId is
        // given.
        callback.success(CommonUtils.parseAssetJson(mContext, "mock/shipments/default/get_shipments_1_poster_response/get_shipments_1_poster_response_in_transit_gps.json", gson, ShipmentPosterResponse.class), newOK());
    }

    @Override
    public void getRouteInfo(@Path("routeId") String routeId, Callback<RouteInfoResponse> callback) {
        // The same route card is returned for any routeId.
        callback.success(CommonUtils.parseAssetJson(mContext, "mock/routes/default/get_routes_1_card_response.json", gson, RouteInfoResponse.class), newOK());
    }

    @Override
    public Observable<CustomQueryId> observeCustomQueryId(@Body CustomFilterQuery filterQuery) {
        return new MockObservable<>(mContext, "mock/shipments/default/post_shipments_customQueries_response.json", gson, CustomQueryId.class);
    }
}
