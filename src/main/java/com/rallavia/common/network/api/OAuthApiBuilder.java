/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for the token service: acquiring user and
 * device tokens, refreshing, and revoking. It overrides getRestAdapter to build its own adapter
 * with basic logging and a new OkHttp client. Three calls are asynchronous, while refreshUserToken
 * blocks and returns the token directly.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockOAuthApi;
import com.rallavia.common.network.models.DeviceTokenResponse;
import com.rallavia.common.network.models.UserToken;
import com.rallavia.common.oauth.UserLogoutResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public class OAuthApiBuilder extends ApiBuilder<OAuthApiBuilder.OAuthApi> {

    private static Gson gson = new GsonBuilder().create();

    public OAuthApiBuilder() {
        super();
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected OAuthApi getMockInstance() {
        return new MockOAuthApi();
    }

    /**
     * This builds a new adapter and OkHttpClient on every call, ignoring any adapter the base
     * class would build. No custom error handler or request interceptor is set, so these requests
     * carry only the headers declared below. BASIC logging records the request line and response
     * status under the tag "Networking", without headers or bodies.
     */
    @Override
    public RestAdapter getRestAdapter(Gson gson, String baseUrl) {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setConverter(new GsonConverter(gson))
                .setLog(new AndroidLog("Networking"))
                .setLogLevel(RestAdapter.LogLevel.BASIC);
        OkHttpClient client = new OkHttpClient();
        builder.setClient(new OkClient(client));
        return builder.build();
    }

    @Override
    protected Class<OAuthApi> getService() {
        return OAuthApi.class;
    }

    public interface OAuthApi {

        /**
         * The form fields are sent in parameter order. The device profile travels as a header, and
         * the token or failure arrives through the callback.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/auth/api/tokens/acquire")
        void getUserToken(
                @Field("grant_type") String grant_type,
                @Field("scope") String scope,
                @Field("username") String username,
                @Field("password") String password,
                @Field("client_id") String client_id,
                @Header("VND-Elementum-Device-Profile") String deviceProfile,
                Callback<UserToken> tokenResponse
        );

        /**
         * This is synchronous, so it blocks the caller and throws on failure. It posts to the same
         * acquire path as getUserToken, and the server tells them apart by grant_type and
         * refresh_token. Its header comes first in the signature, unlike the other calls.
         */
        @FormUrlEncoded
        @POST("/auth/api/tokens/acquire")
        UserToken refreshUserToken(
                @Header("VND-Elementum-Device-Profile") String deviceProfile,
                @Field("client_id") String client_id,
                @Field("grant_type") String grant_type,
                @Field("refresh_token") String refresh_type,
                @Field("scope") String scope

        );

        /**
         * This posts the token to be revoked together with the client id. The reply is parsed as a
         * UserLogoutResponse.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/auth/api/tokens/revoke")
        void logoutToken(
            @Field("client_id") String client_id,
            @Field("token") String token,
            @Header("VND-Elementum-Device-Profile") String deviceProfile,
            Callback<UserLogoutResponse> tokenResponse
        );

        /**
         * This also uses the acquire path but sends no username or password; it adds the device
         * environment field instead.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/auth/api/tokens/acquire")
        void getDeviceToken(
                @Field("client_id") String client_id,
                @Field("grant_type") String grant_type,
                @Field("scope") String scope,
                @Field("elem_deviceEnv") String deviceEnvironment,
                Callback<DeviceTokenResponse> tokenResponse
        );

    }
}
