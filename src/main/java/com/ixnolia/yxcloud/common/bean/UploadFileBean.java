/*
 * Upload progress record holding a file name, an integer tag, a float value for a progress bar and
 * ready-made progress text. Unlike ComRepoWrapper or Tag it is not Serializable, so it cannot go
 * into an Intent extra as it is.
 */
package com.ixnolia.yxcloud.common.bean;

/**
 * 文件上传进度事件
 */
public class UploadFileBean {

    private String fileName;
    private int tag;
    private float pbProgress;
    private String tvProgress;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getPbProgress() {
        return pbProgress;
    }

    public void setPbProgress(float pbProgress) {
        this.pbProgress = pbProgress;
    }

    public String getTvProgress() {
        return tvProgress;
    }

    public void setTvProgress(String tvProgress) {
        this.tvProgress = tvProgress;
    }
}
