/*
 * Read-only record of one student, identified by uid and userName, holding a list with that
 * student's answer to each question. In the nested entry, only appraiseLevel can be changed after
 * the object is built.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级答题详情: 每个学生的各题作答
 */
public class AnswerInfoBean implements Serializable {

    private String uid;
    private String userName;
    private List<AnswerInfoListBean> answerInfoList;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public List<AnswerInfoListBean> getAnswerInfoList() {
        return answerInfoList;
    }

    /**
     * Entries are Serializable too, so a bean whose list holds them can pass through Java
     * serialization without error.
     */
    public static class AnswerInfoListBean implements Serializable {
        private String number;
        // -1 未作答, 0 错误, 1 正确, 2 半对
        private int ret;
        private int type;
        // 判断题为 Y 或 N
        private String response;
        private int appraiseLevel;

        public String getNumber() {
            return number;
        }

        public int getRet() {
            return ret;
        }

        public int getType() {
            return type;
        }

        public String getResponse() {
            return response;
        }

        public int getAppraiseLevel() {
            return appraiseLevel;
        }

        public void setAppraiseLevel(int appraiseLevel) {
            this.appraiseLevel = appraiseLevel;
        }
    }
}
