/*
 * Subscriber that pulls items one at a time: it requests a single item on start and another after
 * each doOnNext, counting how many it has handled.
 */
package com.ixnolia.yxcloud.common.net;

import rx.Subscriber;

public abstract class BackPressureSubscriber<T> extends Subscriber<T> {

    private int mCounter;// 计数器

    @Override
    public void onStart() {
        mCounter = 0;
        request(1);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
        mCounter++;
        request(1);
    }

    public abstract void doOnNext(T t);

    protected int getCounter() {
        return mCounter;
    }
}
