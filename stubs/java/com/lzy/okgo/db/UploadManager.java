// Stand-in for OkGo's UploadManager (com.lzy.okgo.db), which no registry serves: only what the app calls.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.List;

public class UploadManager extends BaseDao {

    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public List<Progress> getUploading() {
        return getUnfinished();
    }
}
