// Stand-in for OkGo's DownloadManager (com.lzy.okgo.db), which no registry serves: only what the app calls.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.List;

public class DownloadManager extends BaseDao {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public List<Progress> getDownloading() {
        return getUnfinished();
    }
}
