/*
 * Carries one lesson file's upload result: a status string, the file id, its name and its
 * extension, read and written through plain accessors.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class UploadLocalDataBean {
    private String status;
    /**
     * Being an int, the id reads as 0 until set, while the string fields read as null.
     */
    private int lessonFileId;
    private String lessonFileName;
    private String ext;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLessonFileId() {
        return lessonFileId;
    }

    public void setLessonFileId(int lessonFileId) {
        this.lessonFileId = lessonFileId;
    }

    public String getLessonFileName() {
        return lessonFileName;
    }

    public void setLessonFileName(String lessonFileName) {
        this.lessonFileName = lessonFileName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
