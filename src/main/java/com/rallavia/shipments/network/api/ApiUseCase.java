package com.rallavia.shipments.network.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One request on an API: subclasses build the observable from mApi, and execute runs it on the io
 * scheduler and delivers the results on the main thread.
 */
public abstract class ApiUseCase<T> {
    protected T mApi;

    public ApiUseCase(T api) {
        mApi = api;
    }

    protected abstract Observable buildUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
