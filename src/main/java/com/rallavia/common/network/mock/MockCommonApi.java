/*
 * Fakes the common API with canned data. Each call that replies does so on the main thread one
 * second later. The current user comes from an asset parsed once in the constructor, the short URL
 * from an asset parsed per call, and the version update from a fixed argument. Push preferences
 * are answered by echoing the request's issues field. The other request arguments are not read.
 */
package com.rallavia.common.network.mock;

import android.os.Handler;
import android.os.Looper;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.models.VersionUpdateResponse;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.response.PushPreference;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class MockCommonApi implements CommonApiBuilder.CommonApi {

    LoginUserResponse mockUser;

    public MockCommonApi() {
        mockUser = CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/current_user.json", new Gson(), LoginUserResponse.class);
    }

    @Override
    public void getUserResponse(final Callback<LoginUserResponse> callback) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                callback.success(mockUser, NetworkUtils.createEmptyResponse());

            }
        }, 1000);

    }

    @Override
    public void getShortUrl(@Path("appName") final String appName, @Path("itemType") String itemType, @Path("id") String id, @QueryMap Map<String, String> map, @Body String body, final Callback<ShareShortURL> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // Parsed inside the runnable, so the asset is read on the main thread at delivery
                // time and each call gets a fresh object.
                final ShareShortURL shareShortURL = CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/shortURL_response.json", new Gson(), ShareShortURL.class);
                callback.success(shareShortURL, NetworkUtils.createEmptyResponse());
            }
        }, 1000);


    }

    @Override
    public void getVersionUpdate(@Path("appName") String applicationName, final Callback<VersionUpdateResponse> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The result depends only on the literal "1"; the applicationName argument is not
                // used.
                VersionUpdateResponse updateResponse = VersionUpdateResponse.getVersionUpdateResponse("1");
                callback.success(updateResponse, NetworkUtils.createEmptyResponse());

            }
        }, 1000);


    }

    @Override
    public void getPushPreferenceApp(@Body final PushPreference pushPreference, final Callback<PushPreference> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only issues is copied from the request; every other field keeps the default of a
                // fresh PushPreference.
                PushPreference preference = new PushPreference();
                // A null request body throws NullPointerException here, one second after the call,
                // on the main thread rather than in the caller.
                preference.issues = pushPreference.issues;
                callback.success(preference, NetworkUtils.createEmptyResponse());

            }
        }, 1000);
    }

    @Override
    public void sendForgotPassword(@Field("userId") String userId, Callback<Response> callback) {

    }

}
