/*
 * Stands in for the authenticator API. The user is read once from the asset mock/current_user.json
 * when the object is built, and each getUserResponse call hands that object to the callback on the
 * main thread after one second.
 */
package com.rallavia.common.network.mock;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.AuthenticatorApiBuilder;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.google.gson.Gson;

import retrofit.Callback;

public class MockAuthenticatorApi implements AuthenticatorApiBuilder.AuthenticateApi {

    LoginUserResponse mockUser;

    /**
     * Parsing in the constructor needs BaseApplication.getInstance() to be available when the mock
     * is created.
     */
    public MockAuthenticatorApi() {
        mockUser = CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/current_user.json", new Gson(), LoginUserResponse.class);
    }

    @Override
    public void getUserResponse(final Callback<LoginUserResponse> callback) {

        // Posting to the main looper delivers the result on the UI thread, never before the call
        // has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // The same instance is passed every time, so changes a caller makes to it show up
                // in later responses.
                callback.success(mockUser, NetworkUtils.createEmptyResponse());

            }
        }, 1000);

    }
}
