// Stand-in for OkServer's task base (com.lzy.okserver), which no registry serves: only what the app calls.
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.BaseDao;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 在线程池里执行一次传输，并把进度回调到主线程 */
public abstract class ProgressTask<T, S extends ProgressTask<T, S>> implements Runnable {

    private static final long REFRESH_TIME = 300;

    public final Progress progress = new Progress();
    protected final Request<T, ?> request;
    protected final ThreadPoolExecutor pool;
    private final Map<Object, ProgressListener<T>> listeners = new LinkedHashMap<>();
    private volatile int generation;
    private long lastRefresh;

    protected ProgressTask(String tag, Request<T, ?> request, ThreadPoolExecutor pool, BaseDao dao) {
        this.request = request;
        this.pool = pool;
        progress.tag = tag;
        progress.url = request.getUrl();
        // Stored only once. The dao keeps this same object, so later status changes still show in
        // getUnfinished. OkServer instead writes each change to its database.
        dao.replace(progress);
    }

    /** 最多 3 个任务同时进行，其余排队 */
    public static ThreadPoolExecutor newPool() {
        return new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "okserver");
            thread.setDaemon(true);
            return thread;
        });
    }

    @SuppressWarnings("unchecked")
    public S extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S register(ProgressListener<T> listener) {
        listeners.put(listener.tag, listener);
        return (S) this;
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        generation++;
        progress.status = Progress.WAITING;
        post(l -> l.onStart(progress));
        pool.execute(this);
    }

    @Override
    public final void run() {
        int gen = generation;
        if (progress.status != Progress.WAITING) {
            return;
        }
        progress.status = Progress.LOADING;
        postProgress(true);
        try {
            T result = transfer(gen);
            if (running(gen)) {
                progress.status = Progress.FINISH;
                postProgress(true);
                post(l -> l.onFinish(result, progress));
            }
        } catch (Throwable e) {
            if (running(gen)) {
                progress.status = Progress.ERROR;
                post(l -> l.onError(progress));
            }
        }
    }

    /** 执行传输；暂停或重新开始后 running(gen) 变为 false */
    protected abstract T transfer(int gen) throws Throwable;

    protected final boolean running(int gen) {
        return gen == generation && progress.status == Progress.LOADING;
    }

    protected final void postProgress(boolean force) {
        long now = System.currentTimeMillis();
        if (force || now - lastRefresh >= REFRESH_TIME) {
            lastRefresh = now;
            post(l -> l.onProgress(progress));
        }
    }

    private void post(Event<T> event) {
        OkGo.getInstance().getDelivery().post(() -> {
            for (ProgressListener<T> listener : new ArrayList<>(listeners.values())) {
                event.fire(listener);
            }
        });
    }

    private interface Event<T> {
        void fire(ProgressListener<T> listener);
    }
}
