/*
 * Replies to the one notification call with no delay or thread hop, so the callback runs before
 * registerGcmToServer returns.
 */
package com.rallavia.common.network.mock;

import com.rallavia.common.network.api.NotificationApiBuilder;
import com.rallavia.common.network.models.GcmRequestBody;
import com.rallavia.common.utils.NetworkUtils;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;

/**
 * Notification API whose token registration is accepted at once and stored nowhere.
 */
public class MockNotifiationApi implements NotificationApiBuilder.NotificationApi {

    @Override
    public void registerGcmToServer(@Body GcmRequestBody gcmRequestBody, Callback<Response> callback) {
        // An empty response fills both the body and the raw Response argument; the request body is
        // never read.
        callback.success(NetworkUtils.createEmptyResponse(), NetworkUtils.createEmptyResponse());
    }
}
