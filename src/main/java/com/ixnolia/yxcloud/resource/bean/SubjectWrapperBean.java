/*
 * Response listing the subjects of a school stage: a status code, a message, and a list of subject
 * code and name pairs.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

/**
 * 学段下的学科列表
 */
public class SubjectWrapperBean {

    private int reCode;
    private String reMsg;
    /**
     * Null until filled, so callers check it as well as reCode.
     */
    private List<SubjectListBean> subjectList;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public static class SubjectListBean {

        private String subCode;
        private String subName;

        public String getSubCode() {
            return subCode;
        }

        public String getSubName() {
            return subName;
        }
    }
}
