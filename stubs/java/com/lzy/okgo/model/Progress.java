// Stand-in for OkGo's Progress (com.lzy.okgo.model), which no registry serves: only what the app calls.
package com.lzy.okgo.model;

import java.io.Serializable;

/** 下载/上传任务的进度 */
public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    public String fileName;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Serializable extra1;
    public Serializable extra3;
}
