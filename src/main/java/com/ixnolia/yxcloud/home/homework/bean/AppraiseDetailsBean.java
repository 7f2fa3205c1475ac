/*
 * Read-only view of a marked submission: the student's answer text and attachments, the marker's
 * overall comment, and a card of per-question checks. Each question check carries its own type,
 * number, answer, comment, result code and file list. Every nested class is Serializable, so the
 * whole tree can be serialized.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已批改作业的批阅详情
 */
public class AppraiseDetailsBean implements Serializable {

    private String answerContent;
    private String comment;
    private List<AttachType2Bean> answerAttachList;
    /**
     * This field stays null unless it is filled, so callers going through getCheckCardGet to
     * getQuestionCheckList should test it first.
     */
    private CheckCardGetBean checkCardGet;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getComment() {
        return comment;
    }

    public List<AttachType2Bean> getAnswerAttachList() {
        return answerAttachList;
    }

    public CheckCardGetBean getCheckCardGet() {
        return checkCardGet;
    }

    public static class CheckCardGetBean implements Serializable {
        private List<QuestionCheckListBean> questionCheckList;

        public List<QuestionCheckListBean> getQuestionCheckList() {
            return questionCheckList;
        }

        public static class QuestionCheckListBean implements Serializable {
            private int type;
            private String number;
            private String answer;
            private String comment;
            // 0 错误, 1 正确, 2 半对
            private int ret;
            private List<AttachType2Bean> attachList;

            public int getType() {
                return type;
            }

            public String getNumber() {
                return number;
            }

            public String getAnswer() {
                return answer;
            }

            public String getComment() {
                return comment;
            }

            public int getRet() {
                return ret;
            }

            public List<AttachType2Bean> getAttachList() {
                return attachList;
            }
        }
    }
}
