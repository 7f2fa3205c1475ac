// Stand-in for OkServer's DownloadListener (com.lzy.okserver.download), which no registry serves: only what the app calls.
package com.lzy.okserver.download;

import com.lzy.okserver.ProgressListener;

import java.io.File;

public abstract class DownloadListener extends ProgressListener<File> {

    public DownloadListener(Object tag) {
        super(tag);
    }
}
