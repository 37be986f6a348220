/*
 * Gives ApiBuilder the Retrofit interface, Gson and mock for the public password-reset flow. Both
 * calls return RxJava Observables. One fetches the reset page as a raw Response, and the other
 * posts a user id along with a cookie string and a CSRF token header. Like OAuthApiBuilder, it
 * builds its own adapter with basic logging and a new OkHttp client.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.models.ResetPassResponse;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockResetPasswordApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

public class ResetPasswordApiBuilder extends ApiBuilder<ResetPasswordApiBuilder.ResetPasswordApi> {

    private static Gson gson = new GsonBuilder().create();

    public ResetPasswordApiBuilder() {
        super();
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected ResetPasswordApi getMockInstance() {
        return new MockResetPasswordApi();
    }

    /**
     * Every call yields a new adapter and client. It has no custom error handler or interceptor,
     * so headers come only from the method parameters.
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
    protected Class<ResetPasswordApi> getService() {
        return ResetPasswordApi.class;
    }

    public interface ResetPasswordApi {

        /**
         * The cookie and token are sent exactly as passed, and a null header argument is simply
         * not sent. Nothing goes over the network until the Observable is subscribed.
         */
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("/sso/pub/resetPassword/init")
        Observable<ResetPassResponse> obsSendForgotPassword(
                @Header("Cookie") String cookies,
                @Header("X-RESETPASSWORD-CSRF-TK") String resetToken,
                @Field("userId") String userId);

        /**
         * This returns the unconverted Response, headers included, from a GET on the same path the
         * POST uses.
         */
        @GET("/sso/pub/resetPassword/init")
        Observable<Response> observeResetPassCookie();
    }
}
