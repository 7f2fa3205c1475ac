// Stand-in for OkServer's ProgressListener (com.lzy.okserver), which no registry serves: only what the app calls.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;

/** 任务进度监听，回调都在主线程 */
public abstract class ProgressListener<T> {

    public final Object tag;

    public ProgressListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
