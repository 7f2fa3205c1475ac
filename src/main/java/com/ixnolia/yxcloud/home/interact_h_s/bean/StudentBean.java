/*
 * Holds a class's students for the performance page. Each StuListBean carries an id, a user name
 * and two tallies, praiseCount and criticalCount. No totals or ratios are derived here.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 班级学生表现 */
public class StudentBean implements Serializable {

    private List<StuListBean> stuList;

    public List<StuListBean> getStuList() {
        return stuList;
    }

    public void setStuList(List<StuListBean> stuList) {
        this.stuList = stuList;
    }

    /** 学生 */
    public static class StuListBean implements Serializable {

        private String id;
        private String userName;
        /**
         * Plain ints, so a count that is never set reads as 0, not as missing.
         */
        private int praiseCount;
        private int criticalCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCriticalCount() {
            return criticalCount;
        }

        public void setCriticalCount(int criticalCount) {
            this.criticalCount = criticalCount;
        }
    }
}
