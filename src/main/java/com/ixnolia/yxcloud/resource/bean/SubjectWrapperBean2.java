/*
 * Same shape as SubjectWrapperBean, but the list sits under data and its items use code and name,
 * so the two types are not interchangeable.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

/**
 * 讯飞大赛学段下的学科列表
 */
public class SubjectWrapperBean2 {

    private int reCode;
    private String reMsg;
    private List<SubjectListBean> data;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public List<SubjectListBean> getData() {
        return data;
    }

    /**
     * Distinct from SubjectWrapperBean.SubjectListBean despite the shared name; imports must pick
     * the right outer class.
     */
    public static class SubjectListBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
