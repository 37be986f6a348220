/*
 * Base for mock service implementations: it keeps the real API, the context, a main-thread Handler
 * and a fixed 1000 ms delay that subclasses can use to post simulated results, and newOK builds a
 * 200 OK Retrofit response with no headers.
 */
package com.rallavia.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import retrofit.client.Header;
import retrofit.client.Response;

public class MockApi<T> {

  protected final T mRealApi;
  protected final Handler mHandler;
  protected final Context mContext;
  protected final long mLoadDelay;

    /**
     * You should extend the MockApi and pass the default implementation as realApi.
     */
  public MockApi(final T realApi, Context context) {
    mLoadDelay = 1000L;

    mHandler = new Handler(Looper.getMainLooper());
    mRealApi = realApi;

    mContext = context;
  }

  public static Response newOK() {
    return new Response("", 200, "OK", new ArrayList<Header>(), null);
  }
}
