/*
 * Fakes the OAuth API from bundled JSON assets, with no delay. Device and user tokens are parsed
 * from assets and given to the callback on the caller's thread before the method returns. Refresh
 * returns the user-token asset directly, and logout reports success with nulls. Credentials,
 * client ids and header values passed in are not used.
 */
package com.rallavia.common.network.mock;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.OAuthApiBuilder;
import com.rallavia.common.network.models.DeviceTokenResponse;
import com.rallavia.common.network.models.UserToken;
import com.rallavia.common.oauth.UserLogoutResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.NetworkUtils;
import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.Header;

public class MockOAuthApi implements OAuthApiBuilder.OAuthApi {
    @Override
    public void getDeviceToken(@Field("client_id") String clientId, @Field("grant_type") String grantType, @Field("scope") String scope, @Field("elem_deviceEnv") String elemDeviceEnv, Callback<DeviceTokenResponse> callback) {

        // Parsed fresh on each call, so every caller gets its own DeviceTokenResponse object.
        callback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/oauth_device_token.json", new Gson(), DeviceTokenResponse.class), NetworkUtils.createEmptyResponse());
    }

    @Override
    public void getUserToken(@Field("grant_type") String grantType, @Field("scope") String scope, @Field("username") String username, @Field("password") String password, @Field("client_id") String clientId, @Header("VND-Elementum-Device-Profile") String deviceProfile, Callback<UserToken> callback) {
        // Any username and password succeed; the result is the same asset that refreshUserToken
        // returns.
        callback.success(CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/oauth_user_token.json", new Gson(), UserToken.class), NetworkUtils.createEmptyResponse());
    }

    @Override
    public UserToken refreshUserToken(@Header("VND-Elementum-Device-Profile") String deviceProfile, @Field("client_id") String clientId, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("scope") String scope) {
        // Synchronous: the token is returned to the caller rather than through a callback, and the
        // refresh token passed in has no effect on it.
        return CommonUtils.parseAssetJson(BaseApplication.getInstance(), "mock/oauth_user_token.json", new Gson(), UserToken.class);
    }

    @Override
    public void logoutToken(@Field("client_id") String clientId, @Field("token") String token, @Header("VND-Elementum-Device-Profile") String deviceProfile, Callback<UserLogoutResponse> callback) {
        // Both the body and the Response are null, so a success handler must not dereference
        // either.
        callback.success(null, null);
    }

}
