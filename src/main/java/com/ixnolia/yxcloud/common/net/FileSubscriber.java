/*
 * Adds nothing to CommonSubscriber; it passes the Observable through and keeps the same threading
 * and callbacks.
 */
package com.ixnolia.yxcloud.common.net;

import rx.Observable;

/**
 * 文件上传请求订阅者
 */
public abstract class FileSubscriber<T> extends CommonSubscriber<T> {

    public FileSubscriber(Observable<T> observable) {
        super(observable);
    }
}
