/*
 * Serves both when homework is built and when answers are read back: CustomHomeWorkBean uses it as
 * a raw type, while the detail and rate beans use QuestionsBean<AttachType2Bean>. It holds the
 * question's own data, the student's response or answer and attachments, the marking result, and
 * optional library data. Setters cover the fields used to build a question, while comment, ret,
 * qInfo and libQuestion can only be read.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 答题卡的一道题, T 为附件类型
 * type: 1 单选, 2 多选, 3 判断(Y/N), 4 主观题
 */
public class QuestionsBean<T> implements Serializable {

    private int type;
    private String number;
    private String title;
    private int optionCount;
    // 参考答案
    private List<String> keys;
    // 学生作答
    private List<String> response;
    // 主观题作答
    private String answer;
    /**
     * questionIndex defaults to 0 when unset, the same value as the first question.
     */
    private int questionIndex;
    private List<T> attachList;
    private String comment;
    // -1 未作答, 0 错误, 1 正确, 2 半对
    private int ret;
    private QInfoBean qInfo;
    private LibQuestionBean libQuestion;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public List<T> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<T> attachList) {
        this.attachList = attachList;
    }

    public String getComment() {
        return comment;
    }

    public int getRet() {
        return ret;
    }

    public QInfoBean getqInfo() {
        return qInfo;
    }

    public LibQuestionBean getLibQuestion() {
        return libQuestion;
    }

    /** 题库原题, info 为 JSON 串(contentImg, answerImg, analysisImg) */
    public static class LibQuestionBean implements Serializable {
        /**
         * info is one String, so reading the image entries it names means parsing it as JSON
         * first.
         */
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
