/*
 * Relays each download callback it overrides to the default EventBus by posting the Progress
 * object unchanged. Subscribers see the same event type for start, progress, error, finish and
 * remove, so they must read the Progress itself to tell these apart. The tag goes straight to the
 * base listener.
 */
package com.ixnolia.yxcloud.common.downloader;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载进度事件发射者
 */
public class DownloadProgressEmitter extends DownloadListener {

    public DownloadProgressEmitter(Object tag) {
        super(tag);
    }

    @Override
    public void onStart(Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onProgress(Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onError(Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onRemove(Progress progress) {
        EventBus.getDefault().post(progress);
    }

}
