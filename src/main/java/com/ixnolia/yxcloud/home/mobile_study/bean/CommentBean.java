/*
 * Serializable record of one comment, which replies also use: author id, name and photo, content,
 * reply count and a nested creation time. The time has its own Serializable class, so the whole
 * bean, nested object included, can be serialized.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * 课程评论（回复同此结构）
 */
public class CommentBean implements Serializable {
    private String id;
    private String crtId;  // 评论人
    private String crtName;
    private String crtPhotoUrl;
    private String content;
    /**
     * An int that reads 0 until set, so a comment with no replies and one whose count was never
     * filled look the same.
     */
    private int replynum;  // 回复数
    private CrtDttmBean crtDttm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCrtId() {
        return crtId;
    }

    public void setCrtId(String crtId) {
        this.crtId = crtId;
    }

    public String getCrtName() {
        return crtName;
    }

    public void setCrtName(String crtName) {
        this.crtName = crtName;
    }

    public String getCrtPhotoUrl() {
        return crtPhotoUrl;
    }

    public void setCrtPhotoUrl(String crtPhotoUrl) {
        this.crtPhotoUrl = crtPhotoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplynum() {
        return replynum;
    }

    public void setReplynum(int replynum) {
        this.replynum = replynum;
    }

    public CrtDttmBean getCrtDttm() {
        return crtDttm;
    }

    public void setCrtDttm(CrtDttmBean crtDttm) {
        this.crtDttm = crtDttm;
    }

    public static class CrtDttmBean implements Serializable {
        /**
         * Holds the raw numeric time exactly as received; this class does no unit conversion or
         * formatting.
         */
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }
}
