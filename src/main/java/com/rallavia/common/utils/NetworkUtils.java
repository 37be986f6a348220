/*
 * Reports whether the device has a usable network connection and builds an empty successful
 * Retrofit response.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rallavia.common.BaseApplication;

import java.util.ArrayList;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; a network that is still connecting already counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static Response createEmptyResponse()
    {
        int status = 200;
        String reason = "OK";
        ArrayList<Header> headers = new ArrayList<Header>();
        TypedInput typedInput = null;

        // Status 200 with an empty URL, no headers and a null body, so callers must not read the
        // body.
        return new Response("", status, reason, headers, typedInput);
    }
}
