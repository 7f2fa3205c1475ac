/*
 * Mutable parameters for a net disk move or copy. It implements Serializable, so it can be put
 * into an Intent or Bundle as one value. Every field has a getter and a setter, and nothing here
 * checks the values against each other.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 网盘文件移动/复制的参数: 动作(0 移动,1 复制), fid→是否文件夹, 路径
 */
public class HandlerBean implements Serializable {

    /**
     * Nothing here checks the value, so any int is stored as given.
     */
    private int action;
    /**
     * Each entry marks whether a file id is a folder; duplicate ids collapse into one entry
     * because this is a Map.
     */
    private Map<String, Boolean> fIds;
    /**
     * Nothing here ties the order or length of this list to the entries in fIds.
     */
    private List<String> paths;
    private String dirId;
    private String originPath;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Map<String, Boolean> getfIds() {
        return fIds;
    }

    public void setfIds(Map<String, Boolean> fIds) {
        this.fIds = fIds;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }
}
