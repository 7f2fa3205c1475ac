// Stand-in for OkServer's UploadListener (com.lzy.okserver.upload), which no registry serves: only what the app calls.
package com.lzy.okserver.upload;

import com.lzy.okserver.ProgressListener;

public abstract class UploadListener<T> extends ProgressListener<T> {

    public UploadListener(Object tag) {
        super(tag);
    }
}
