/*
 * Supplies ApiBuilder with what it needs for the authenticator service: the Retrofit interface
 * class, a Gson instance and a mock implementation. The interface has a single asynchronous call
 * that fetches the current user.
 */
package com.rallavia.common.network.api;

import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.mock.MockAuthenticatorApi;
import com.rallavia.common.network.response.LoginUserResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.http.GET;

public class AuthenticatorApiBuilder extends ApiBuilder<AuthenticatorApiBuilder.AuthenticateApi> {

    /**
     * One default Gson is shared by all instances, with no custom date handling, so dates use
     * Gson's own parsing.
     */
    private static Gson gson = new GsonBuilder().create();

    public AuthenticatorApiBuilder() {
        super();
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    protected AuthenticateApi getMockInstance() {
        return new MockAuthenticatorApi();
    }

    @Override
    protected Class<AuthenticateApi> getService() {
        return AuthenticateApi.class;
    }

    public interface AuthenticateApi {

        @GET("/rest/v1/users/current")
        void getUserResponse(Callback<LoginUserResponse> loginUserResponseCallback);
    }
}
