/*
 * Plain holder for an appraisal payload: a comment string, an int appraise value and a list of
 * MarkJsonBean entries, shaped like the sample in the class comment.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.util.List;

public class AppraiseAddModel2Bean {

    /**
     * comment : 点评内容
     * appraise : 0
     * markJson : [{"index":0,"bankId":88,"mark":1},{"index":1,"bankId":88,"mark":1},{"index":2,"bankId":88,"mark":1},{"index":3,"bankId":88,"mark":1},{"index":4,"bankId":88,"mark":1}]
     */
    private String comment;
    private int appraise;
    /**
     * Null unless set with setMarkJson; the getter returns the stored list itself, not a copy.
     */
    private List<MarkJsonBean> markJson;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAppraise() {
        return appraise;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public List<MarkJsonBean> getMarkJson() {
        return markJson;
    }

    public void setMarkJson(List<MarkJsonBean> markJson) {
        this.markJson = markJson;
    }


    public static class MarkJsonBean {
        /**
         * index : 0
         * bankId : 88
         * mark : 1*/
    }
}
