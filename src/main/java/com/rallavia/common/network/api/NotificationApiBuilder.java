/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for registering a device's push token
 * with the server through one PUT. The result comes back as a raw Response.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockNotifiationApi;
import com.rallavia.common.network.models.GcmRequestBody;
import com.rallavia.common.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.PUT;

public class NotificationApiBuilder extends ApiBuilder<NotificationApiBuilder.NotificationApi> {

    /**
     * Date fields are written with TimeUtils.formatNoSecondsOffset. serializeNulls writes null
     * fields as JSON null instead of leaving them out, so the request body always lists every
     * field.
     */
    private static Gson gson = new GsonBuilder()
            .setDateFormat(TimeUtils.formatNoSecondsOffset)
            .serializeNulls()
            .create();

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected NotificationApi getMockInstance() {
        return new MockNotifiationApi();
    }

    @Override
    protected Class<NotificationApi> getService() {
        return NotificationApi.class;
    }

    public interface NotificationApi {

        /**
         * The result is a raw Response, so callers inspect the status themselves.
         */
        @PUT("/rest/v1/devices")
        void registerGcmToServer(@Body GcmRequestBody gcmRequestBody,
                                 Callback<Response> response);
    }
}
