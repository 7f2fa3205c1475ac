/*
 * Relays each upload callback it overrides to the default EventBus by posting the Progress object
 * unchanged, like the download emitter. Both emitters post the same Progress type, so one Progress
 * subscriber receives upload and download events alike. It must read the Progress to tell the
 * stage and the transfer apart.
 */
package com.ixnolia.yxcloud.common.downloader;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.upload.UploadListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传进度事件发射者
 */
public class UploadProgressEmitter extends UploadListener<String> {

    public UploadProgressEmitter(Object tag) {
        super(tag);
    }

    @Override
    public void onStart(com.lzy.okgo.model.Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onProgress(com.lzy.okgo.model.Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onError(com.lzy.okgo.model.Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onFinish(String s, com.lzy.okgo.model.Progress progress) {
        EventBus.getDefault().post(progress);
    }

    @Override
    public void onRemove(com.lzy.okgo.model.Progress progress) {
        EventBus.getDefault().post(progress);
    }
}
