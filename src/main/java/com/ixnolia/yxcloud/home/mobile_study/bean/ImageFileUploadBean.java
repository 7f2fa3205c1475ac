/*
 * Carries an uploaded image file's id, download address, status and name; each setter returns the
 * same instance, so a record can be filled in one chained expression.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class ImageFileUploadBean {
    private int fileId;//图片id
    private String fileDownUrl;//下载地址
    private String status;//状态
    private String fileName;//文件名称


    public int getFileId() {
        return fileId;
    }

    /**
     * Returns this rather than void so calls chain, for example new
     * ImageFileUploadBean().setFileId(7).setFileName(n).
     */
    public ImageFileUploadBean setFileId(int fileId) {
        this.fileId = fileId;
        return this;
    }

    public String getFileDownUrl() {
        return fileDownUrl;
    }

    public ImageFileUploadBean setFileDownUrl(String fileDownUrl) {
        this.fileDownUrl = fileDownUrl;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ImageFileUploadBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public ImageFileUploadBean setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
