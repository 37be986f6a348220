/*
 * Observable that, on each subscription, parses the asset JSON at url into serviceKlass with the
 * given Gson and delivers the result. Parsing runs synchronously on the subscribing thread, so
 * every subscriber triggers its own read.
 */
package com.rallavia.common.network;

import android.content.Context;

import com.rallavia.common.utils.CommonUtils;
import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;

public class MockObservable<T> extends Observable<T> {

  public MockObservable(final Context context, final String url, final Gson gson, final Class<T> serviceKlass) {
    super(new OnSubscribe() {
      @Override
      public void call(Object subscriber) {
        Subscriber<T> s = (Subscriber<T>) subscriber;
        T value = CommonUtils.parseAssetJson(context, url, gson, serviceKlass);
        // Emits exactly one value, then completes. onError is not called here.
        s.onNext(value);
        s.onCompleted();
      }
    });
  }
}
