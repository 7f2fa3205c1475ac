/*
 * Holds one progress record: a user name, a course catalog id and two int counters, each with a
 * plain getter and setter. Nothing checks values, so unset ints read 0 and the name reads null.
 * learnStatement is an int rather than a boolean, so readers compare its value.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 包含用户该课程的学习进度信息
 */
public class CourseCataBean {
    private String userName;                    // 用户名
    private int courseCatalogId;                // 课程id
    private int learnStatement;                 // 是否完成该课程的学习
    private int learnedCount;                   // 已经学习的资源数，也就是完成度

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCourseCatalogId() {
        return courseCatalogId;
    }

    public void setCourseCatalogId(int courseCatalogId) {
        this.courseCatalogId = courseCatalogId;
    }

    public int getLearnStatement() {
        return learnStatement;
    }

    public void setLearnStatement(int learnStatement) {
        this.learnStatement = learnStatement;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }
}
