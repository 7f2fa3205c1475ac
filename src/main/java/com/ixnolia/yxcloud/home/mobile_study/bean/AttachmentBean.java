/*
 * Serializable record of one attached resource, with two id fields and two name-and-extension
 * pairs. It has no logic; which fields are filled depends entirely on what was received.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * 网络、云盘资源
 */
public class AttachmentBean implements Serializable {
    /**
     * fileName and fileExt sit beside name and extension as separate fields. Nothing here copies
     * one pair into the other, so readers should check both.
     */
    private String fileName;
    private String cyFileId;
    private String fileExt;
    private String name;
    private String vendorResId;
    private String extension;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCyFileId() {
        return cyFileId;
    }

    public void setCyFileId(String cyFileId) {
        this.cyFileId = cyFileId;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendorResId() {
        return vendorResId;
    }

    public void setVendorResId(String vendorResId) {
        this.vendorResId = vendorResId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

}
