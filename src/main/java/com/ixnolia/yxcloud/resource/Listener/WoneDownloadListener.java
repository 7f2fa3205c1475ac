/*
 * Download listener that writes a log line with the task tag on error and on completion, and
 * ignores start, progress and remove events.
 */
package com.ixnolia.yxcloud.resource.Listener;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 单个下载任务的监听, 只记录日志; 需要提示的地方覆写 onFinish / onError
 */
public class WoneDownloadListener extends DownloadListener {

    public WoneDownloadListener(Object tag) {
        super(tag);
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        // tag is the object passed to the constructor, so the log names the task that failed.
        Log.e("WoneDownloadListener", "下载出错: " + tag);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i("WoneDownloadListener", "下载完成: " + tag);
    }

    @Override
    public void onRemove(Progress progress) {
    }
}
