/*
 * Plain holder for an appraisal payload that nests per-question marks one level down: appraise
 * sits at the top, and checkCardAdd wraps a list of MarkItemBean.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.util.List;

public class AppraiseAddModelBean {

    /**
     * appraise : 0
     * checkCardAdd : {"modelId":0,"questionAppraiseList":[{"index":0,"bankId":88,"mark":1},{"index":1,"bankId":88,"mark":1},{"index":2,"bankId":88,"mark":1},{"index":3,"bankId":88,"mark":1},{"index":4,"bankId":88,"mark":1}]}
     */
    private int appraise;
    /**
     * Null unless set, so reading getCheckCardAdd().getQuestionAppraiseList() needs a null check
     * at both levels.
     */
    private CheckCardAddBean checkCardAdd;

    public int getAppraise() {
        return appraise;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public CheckCardAddBean getCheckCardAdd() {
        return checkCardAdd;
    }

    public void setCheckCardAdd(CheckCardAddBean checkCardAdd) {
        this.checkCardAdd = checkCardAdd;
    }

    public static class CheckCardAddBean {
        /**
         * The getter returns this stored list itself, so edits made through it change the bean.
         */
        private List<MarkItemBean> questionAppraiseList;

        public List<MarkItemBean> getQuestionAppraiseList() {
            return questionAppraiseList;
        }

        public void setQuestionAppraiseList(List<MarkItemBean> questionAppraiseList) {
            this.questionAppraiseList = questionAppraiseList;
        }
    }
}
