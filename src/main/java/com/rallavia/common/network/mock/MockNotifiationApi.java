package com.rallavia.common.network.mock;

import com.rallavia.common.network.api.NotificationApiBuilder;
import com.rallavia.common.network.models.GcmRequestBody;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;

/**
 * Notification API whose token registration has no effect here.
 */
public class MockNotifiationApi implements NotificationApiBuilder.NotificationApi {

    @Override
    public void registerGcmToServer(@Body GcmRequestBody gcmRequestBody, Callback<Response> callback) {

    }
}
