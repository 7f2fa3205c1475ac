// Stand-in for OkGo's task records (com.lzy.okgo.db), which no registry serves: kept in memory, only what the app calls.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 按 tag 保存任务进度 */
public abstract class BaseDao {

    private final Map<String, Progress> records = new LinkedHashMap<>();

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    /** 未完成的任务 */
    synchronized List<Progress> getUnfinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : records.values()) {
            if (progress.status != Progress.FINISH) {
                list.add(progress);
            }
        }
        return list;
    }
}
