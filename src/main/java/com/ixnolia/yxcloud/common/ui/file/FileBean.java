/*
 * Serializable pair of a file's display name and absolute path. AppFileFrag puts it in the result
 * Intent when a file is picked.
 */
package com.ixnolia.yxcloud.common.ui.file;

import java.io.Serializable;

/**
 * 本地文件选择结果
 */
public class FileBean implements Serializable {

    private String name;
    private String path;

    public FileBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
