/*
 * Attachment record with camelCase names, holding a name, preview and download URLs, two position
 * indexes, an extension, a size, a type and an int attachment-type code. Most fields have setters,
 * while downloadUrl and type can only be read.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 作业附件(详情接口返回的字段名)
 */
public class AttachType2Bean implements Serializable {

    private String attachName;
    private String previewUrl;
    private String downloadUrl;
    /**
     * index and questionIndex default to 0 when absent, which is the same value as a real first
     * position.
     */
    private int index;
    private int questionIndex;
    private String extension;
    private String size;
    private String type;
    /**
     * AttachType1Bean keeps this code as a String, but here it is an int, so moving a value
     * between the two needs a conversion; for example, Integer.parseInt("3") gives 3.
     */
    private int homeworkAttachType;

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public int getHomeworkAttachType() {
        return homeworkAttachType;
    }

    public void setHomeworkAttachType(int homeworkAttachType) {
        this.homeworkAttachType = homeworkAttachType;
    }
}
