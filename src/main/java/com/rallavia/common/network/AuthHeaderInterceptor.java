/*
 * Adds headers to every request that Retrofit builds with ApiBuilder adapters. Unless ApiBuilder's
 * one-shot skip flag is set, it adds fixed content-type, platform and version headers, a
 * client-profile header from the lowercased app name, and an Auth-Token header when login
 * preferences hold one. When the flag is set it adds nothing and clears the flag, so only that one
 * request goes out bare.
 */
package com.rallavia.common.network;

import android.util.Base64;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.utils.CommonUtils;

import retrofit.RequestInterceptor;

final class AuthHeaderInterceptor implements RequestInterceptor {
  @Override
  public final void intercept(final RequestFacade request) {
    if (ApiBuilder.sSkipNextRequest) {
      ApiBuilder.sSkipNextRequest = false;
    } else {
      LoginPreferences preferences = BaseApplication.getLoginPreferences();
      StringBuilder sb = new StringBuilder();
      sb.append(preferences.getLogin()).append(":").append(preferences.getPassword());
      final String basicAuth = "Basic " + Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP);
      request.addHeader("Content-Type", "application/json");
      request.addHeader("X-Platform", "android");
      request.addHeader("Accept-Version", "1");
      request.addHeader("VND-Elementum-Client-Profile", "client_id=" + CommonUtils.getAppName().toLowerCase());

      // A null token leaves the header out; an empty string is still sent.
      if (preferences.getAuthToken() != null) {
        request.addHeader("Auth-Token", preferences.getAuthToken());
      }
    }
  }
}
