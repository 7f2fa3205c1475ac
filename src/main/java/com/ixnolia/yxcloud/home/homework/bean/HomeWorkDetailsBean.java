/*
 * Response envelope for one student's submitted homework, where statusCode and statusMsg report
 * the outcome and result carries the data. The result holds the task itself (title, subject,
 * content, deadline, answer publish time and attachments) alongside the student's part (answer
 * text, answer attachments, comment and appraiseLevel), plus two nested answer structures. Every
 * type here is read-only and Serializable.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学生作业详情(已提交)
 */
public class HomeWorkDetailsBean implements Serializable {

    private int statusCode;
    private String statusMsg;
    private ResultBean result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * appraiseLevel is an int and reads 0 when absent.
         */
        private int appraiseLevel;
        private String title;
        private String subjectName;
        private String content;
        /**
         * Dates stay as Strings, so deadLine and answerPubTime need parsing before they can be
         * compared with the current time.
         */
        private String deadLine;
        private String answerPubTime;
        private List<AttachType2Bean> attachList;
        private String answerContent;
        private List<AttachType2Bean> answerAttachList;
        private String comment;
        private AllAnswerInfoBean allAnswerInfo;
        private AnswerCardGetBean answerCardGet;

        public int getAppraiseLevel() {
            return appraiseLevel;
        }

        public String getTitle() {
            return title;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getContent() {
            return content;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public String getAnswerPubTime() {
            return answerPubTime;
        }

        public List<AttachType2Bean> getAttachList() {
            return attachList;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public List<AttachType2Bean> getAnswerAttachList() {
            return answerAttachList;
        }

        public String getComment() {
            return comment;
        }

        public AllAnswerInfoBean getAllAnswerInfo() {
            return allAnswerInfo;
        }

        public AnswerCardGetBean getAnswerCardGet() {
            return answerCardGet;
        }

        public static class AnswerCardGetBean implements Serializable {
            /**
             * Questions are typed with AttachType2Bean, so each question's attachments are read
             * through camelCase getters such as getPreviewUrl.
             */
            private List<QuestionsBean<AttachType2Bean>> questionsAnswerList;

            public List<QuestionsBean<AttachType2Bean>> getQuestionsAnswerList() {
                return questionsAnswerList;
            }
        }
    }
}
