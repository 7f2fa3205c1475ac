/*
 * Serializable value holder for one teaching-reflection attachment, keeping name, path, size,
 * resource id and a flag as plain fields with getters and setters. Nothing here checks the values,
 * and size is a long, so a size above the int limit of 2147483647 still fits.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 教学反思附件
 */
public class TeachReflectAttachmentBean implements Serializable {

    /**
     * flag : 0 新上传, 1 已有附件
     * name : 文件名
     * path : 文件路径
     * size : 文件大小
     * resId : 附件id
     */

    private int flag;
    private String name;
    private String path;
    private long size;
    private int resId;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
