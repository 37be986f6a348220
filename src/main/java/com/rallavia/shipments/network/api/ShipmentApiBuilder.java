/*
 * Configures Retrofit for the shipments backend. ApiBuilder receives the ShipmentsApi interface as
 * its service and a Gson with custom adapters for dates, path elements, custom filter queries and
 * risk types. The mock instance wraps a real Retrofit client built with that Gson and the server
 * URL inside MockShipmentsApi. The card and custom-query endpoints return RxJava Observables. The
 * share, poster and route endpoints report through Retrofit callbacks.
 */
package com.rallavia.shipments.network.api;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.rallavia.common.network.io.RiskTypeAdapter;
import com.rallavia.common.network.models.RiskType;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.shipments.network.io.CustomQuerySerializer;
import com.rallavia.shipments.network.io.PathElementDeserializer;
import com.rallavia.shipments.network.model.poster.PathElement;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.network.response.RouteInfoResponse;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.network.response.ShipmentsResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

import rx.Observable;

public class ShipmentApiBuilder extends ApiBuilder {

    @Override
    @SuppressWarnings("unchecked")
    protected Class<ShipmentsApi> getService() {
        return ShipmentsApi.class;
    }

    @Override
    public Gson getGson() {
        // Each call builds a new Gson. getMockInstance and MockShipmentsApi each call it and get
        // separate instances with the same configuration. Pretty printing affects only JSON
        // written by Gson, such as the serialized CustomFilterQuery body.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(PathElement.class, new PathElementDeserializer())
                .registerTypeAdapter(CustomFilterQuery.class, new CustomQuerySerializer())
                .registerTypeAdapter(RiskType.class, new RiskTypeAdapter())
                .setPrettyPrinting()
                .create();
    }

    @Override
    protected Object getMockInstance() {
        // The application singleton serves as the Context that MockShipmentsApi uses to read its
        // asset files.
        return new MockShipmentsApi(getRestAdapter(getGson(), getServerUrl()).create(ShipmentsApi.class),
                BaseApplication.getInstance());
    }

    public interface ShipmentsApi {

        @GET("/rest/v1/shipments/card")
        Observable<ShipmentsResponse> observeShipments(@QueryMap Map<String, String> queryMap);

        /**
         * Sends a fixed filter API version header of v4 along with the caller's filter context
         * path header.
         */
        @GET("/rest/v2/shipments/card")
        @Headers("VND-Elementum-FilterApiVersion: v4")
        Observable<ShipmentsResponse> observeShipmentsV2(@Header("VND-Elementum-FilterContextPath") String
                                                                 filter, @QueryMap Map<String, String> queryMap);

        /**
         * Same path and version header as observeShipmentsV2, but without the filter context path
         * header.
         */
        @GET("/rest/v2/shipments/card")
        @Headers("VND-Elementum-FilterApiVersion: v4")
        Observable<ShipmentsResponse> observeShipmentSearch(@QueryMap Map<String, String> queryMap);

        /**
         * The "transport" app segment is fixed in the path here, and the share value is sent as
         * the body.
         */
        @POST("/collaboration/rest/v1/share/transport/shipment/{id}")
        void getShortUrl(
                @Path("id") String id, @Body String value, Callback<ShareShortURL> callback);

        /**
         * The caller supplies the app segment. Unlike getShortUrl, this POST sends no body.
         */
        @POST("/collaboration/rest/v1/share/{appName}/shipment/{id}")
        void getShortUrlForApp(
                @Path("id") String id, @Path("appName") String appName, Callback<ShareShortURL> callback);

        /**
         * Uses the v1.1 path, while the other shipment endpoints here use v1 or v2.
         */
        @GET("/rest/v1.1/shipments/{shipmentId}/poster")
        void getShipmentPoster(
                @Path("shipmentId") String shipmentId,
                Callback<ShipmentPosterResponse> callback);

        @GET("/rest/v1/routes/{routeId}/card")
        void getRouteInfo(@Path("routeId") String routeId, Callback<RouteInfoResponse> callback);

        /**
         * The request body is written by the CustomQuerySerializer registered in getGson.
         */
        @POST("/rest/v1/shipments/customQueries")
        Observable<CustomQueryId> observeCustomQueryId(@Body CustomFilterQuery filterQuery);
    }

}
