package com.rallavia.common.network.mock;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.models.ResetPassResponse;
import com.rallavia.common.network.MockObservable;
import com.rallavia.common.network.api.ResetPasswordApiBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;

/**
 * Reset password API of the demo server: the cookie request hands out a fixed CSRF cookie, and the
 * reset answers from the bundled asset whatever the user id.
 */
public class MockResetPasswordApi implements ResetPasswordApiBuilder.ResetPasswordApi {

    @Override
    public Observable<ResetPassResponse> obsSendForgotPassword(String cookies, String resetToken, String userId) {
        return new MockObservable<>(BaseApplication.getInstance(), "mock/reset_password_response.json", new Gson(), ResetPassResponse.class);
    }

    @Override
    public Observable<Response> observeResetPassCookie() {
        List<Header> headers = new ArrayList<>();
        headers.add(new Header("Set-Cookie", "elem_resetpassword_csrf_tk=demo; Path=/"));
        return Observable.just(new Response("", 200, "OK", headers, null));
    }
}
