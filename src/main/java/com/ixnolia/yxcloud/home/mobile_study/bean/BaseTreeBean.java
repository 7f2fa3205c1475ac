/*
 * Holds one level of a tree as a list of code and name pairs. It is not Serializable, so it cannot
 * go into an Intent extra as it is.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 教材目录的一层
 */
public class BaseTreeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
