/*
 * Pairs an int status with a message string and has no logic; callers decide from status how the
 * call went.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 评论、评分、回复的结果
 */
public class CommentBackBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
