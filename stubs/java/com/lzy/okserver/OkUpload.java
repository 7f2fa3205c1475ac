// Stand-in for OkServer's OkUpload (com.lzy.okserver), which no registry serves: only what the app calls.
package com.lzy.okserver;

import com.lzy.okgo.request.Request;
import com.lzy.okserver.upload.UploadTask;

import java.util.concurrent.ThreadPoolExecutor;

public class OkUpload {

    private static final OkUpload INSTANCE = new OkUpload();

    private final ThreadPoolExecutor threadPool = ProgressTask.newPool();

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    public static <T> UploadTask<T> request(String tag, Request<T, ?> request) {
        return new UploadTask<>(tag, request);
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
