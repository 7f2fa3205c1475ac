/*
 * Holds one marked question: its index, a free-text comment and an int result in ret; accessors
 * store and return values unchanged, with no range checks on questionIndex or ret.
 */
package com.ixnolia.yxcloud.home.homework.bean;

/**
 * @Description: 标记题目item
 */

public class MarkItemBean {

    private String comment;
    private int questionIndex;
    private int ret;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
