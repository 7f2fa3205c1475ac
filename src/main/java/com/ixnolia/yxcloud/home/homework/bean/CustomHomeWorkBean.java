/*
 * Mutable description of homework to be assigned. It holds a title and text, uploaded attachments,
 * an optional question card, the deadline and answer publish time, a subject code and target
 * classes, plus int type, int commitType and String pubLevel. Every field has a getter and a
 * setter, so callers build it step by step before sending it. Ints that are not set stay 0, and
 * objects stay null.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 布置的作业（submitHomework 的 homework 参数）
 */
public class CustomHomeWorkBean implements Serializable {

    private String title;
    private String content;
    /**
     * Attachments use the snake_case AttachType1Bean, the same type that HomeWorkFileBeanWrapper
     * returns, so upload results can be placed here directly.
     */
    private List<AttachType1Bean> attachments;
    private QuestionCardBean questionCard;
    private String deadline;
    private String answerPubTime;
    private String subjectCode;
    /**
     * classes holds a list of Strings, so one bean can target more than one class.
     */
    private List<String> classes;
    private int type;
    private int commitType;
    private String pubLevel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachType1Bean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachType1Bean> attachments) {
        this.attachments = attachments;
    }

    public QuestionCardBean getQuestionCard() {
        return questionCard;
    }

    public void setQuestionCard(QuestionCardBean questionCard) {
        this.questionCard = questionCard;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAnswerPubTime() {
        return answerPubTime;
    }

    public void setAnswerPubTime(String answerPubTime) {
        this.answerPubTime = answerPubTime;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public List<String> getClasses() {
        return classes;
    }

    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommitType() {
        return commitType;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    public String getPubLevel() {
        return pubLevel;
    }

    public void setPubLevel(String pubLevel) {
        this.pubLevel = pubLevel;
    }

    /**
     * The question list sits inside its own object, so it appears nested under questionCard
     * instead of directly on the homework.
     */
    public static class QuestionCardBean implements Serializable {

        /**
         * The raw QuestionsBean type leaves the attachment element type unchecked, so lists of
         * either attachment bean compile here.
         */
        private List<QuestionsBean> questions;

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }
    }
}
