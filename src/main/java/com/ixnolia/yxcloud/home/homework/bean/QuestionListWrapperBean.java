/*
 * Pairs a question list with a count; count is a separate field, never computed from or checked
 * against the list size, and the list stays null until set.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.util.List;

public class QuestionListWrapperBean {
    private int count;
    private List<QuestionModelBean> listQuestionModel;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QuestionModelBean> getListQuestionModel() {
        return listQuestionModel;
    }

    public void setListQuestionModel(List<QuestionModelBean> listQuestionModel) {
        this.listQuestionModel = listQuestionModel;
    }
}
