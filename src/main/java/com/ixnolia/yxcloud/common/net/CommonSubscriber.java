/*
 * Wraps an Rx Observable so that callers subclass it, implement the two callbacks and then call
 * execute(). The work subscribes on the io scheduler, and results are delivered on the Android
 * main thread. Each emitted item goes to completedCallBack and an error goes to errorCallBack,
 * while completion itself does nothing.
 */
package com.ixnolia.yxcloud.common.net;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用请求订阅者: 子线程请求, 主线程回调
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    private final Observable<T> observable;

    public CommonSubscriber(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * 发起请求
     */
    public void execute() {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        errorCallBack(e);
    }

    @Override
    public void onNext(T t) {
        // This runs once per emitted item, so an Observable that emits three values calls
        // completedCallBack three times.
        completedCallBack(t);
    }

    protected abstract void errorCallBack(Throwable e);

    protected abstract void completedCallBack(T t);
}
