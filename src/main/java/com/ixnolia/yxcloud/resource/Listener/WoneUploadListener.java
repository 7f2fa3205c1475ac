/*
 * Upload listener whose result type is String; it logs the task tag on error and on completion and
 * does nothing on start, progress or remove.
 */
package com.ixnolia.yxcloud.resource.Listener;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.upload.UploadListener;

/**
 * 单个上传任务的监听, 只记录日志; 需要提示的地方覆写 onFinish / onError
 */
public class WoneUploadListener extends UploadListener<String> {

    public WoneUploadListener(Object tag) {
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
        Log.e("WoneUploadListener", "上传出错: " + tag);
    }

    @Override
    public void onFinish(String s, Progress progress) {
        // The String result s is not logged, only the tag.
        Log.i("WoneUploadListener", "上传完成: " + tag);
    }

    @Override
    public void onRemove(Progress progress) {
    }
}
