/*
 * Declares a single generic login operation that reports a LoginResponse subtype through a
 * Retrofit callback.
 */
package com.rallavia.common.presenter.api;

import com.rallavia.common.network.response.LoginResponse;

import retrofit.Callback;

public abstract interface LoginApi
{
  public abstract <T extends LoginResponse> void login(String login, String password, String serverUrl, Callback<T> callback);
}
