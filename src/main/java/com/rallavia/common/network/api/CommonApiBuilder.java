/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for general endpoints: the current user,
 * push preferences, app version checks, short share URLs and forgotten-password requests. Every
 * call is asynchronous, and each result or failure arrives through its Callback.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockCommonApi;
import com.rallavia.common.network.models.VersionUpdateResponse;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.response.PushPreference;
import com.rallavia.common.network.response.ShareShortURL;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class CommonApiBuilder extends ApiBuilder<CommonApiBuilder.CommonApi> {

    /**
     * One default Gson is shared by all instances; it serializes request bodies and parses every
     * response type in CommonApi.
     */
    private static Gson gson = new GsonBuilder().create();

    public CommonApiBuilder() {
        super();
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected CommonApi getMockInstance() {
        return new MockCommonApi();
    }

    @Override
    protected Class<CommonApi> getService() {
        return CommonApi.class;
    }

    public interface CommonApi {
        /**
         * This uses the same path and result type as AuthenticateApi.getUserResponse.
         */
        @GET("/rest/v1/users/current")
        void getUserResponse(Callback<LoginUserResponse> loginUserResponseCallback);
        // ------------------------------------------------------------------------------------------
        @PUT("/rest/v1/users/current/pushPreference")
        void getPushPreferenceApp(@Body PushPreference pushPreference,
                                  Callback<PushPreference> pushPreferenceCallback);
        // ------------------------------------------------------------------------------------------
        @GET("/rest/v1/appVersion/{appName}")
        void getVersionUpdate(@Path("appName") String appName,
                              Callback<VersionUpdateResponse> versionUpdateResponse);

        /**
         * The three path values fill the URL in path order, not in parameter order. Each map entry
         * becomes a query parameter. Through the Gson converter, the String body is sent as a
         * quoted JSON string, not as raw text.
         */
        @POST("/collaboration/rest/v1/share/{appName}/{itemType}/{id}")
        void getShortUrl(@Path("appName") String appName,
                         @Path("itemType") String item,
                         @Path("id") String id,
                         @QueryMap Map<String, String> options,
                         @Body String appUrl,
                         Callback<ShareShortURL> response);

        /**
         * This sends userId as a form field. The callback gets the raw Response, so the caller
         * must read the body. It posts to the same path as ResetPasswordApi but without the cookie
         * and CSRF headers.
         */
        @FormUrlEncoded
        @POST("/sso/pub/resetPassword/init")
        void sendForgotPassword(
                @Field("userId") String userId,
                Callback<Response> response);
    }
}
