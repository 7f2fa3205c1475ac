/*
 * Holds one student's results for a course: a name, an overall accuracy string and one
 * ScoreDetailsBean per lesson test. CourseScoreDetailsFrag builds a row title from the name and
 * total accuracy. Each entry of list becomes one line of that row's detail text.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 一名学员的课程成绩
 */
public class ScoreDetailsContainer {
    private String userName;
    /**
     * A string, shown exactly as received; nothing here computes it from the entries in list.
     */
    private String totalAccuracy;
    private List<ScoreDetailsBean> list;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalAccuracy() {
        return totalAccuracy;
    }

    public void setTotalAccuracy(String totalAccuracy) {
        this.totalAccuracy = totalAccuracy;
    }

    public List<ScoreDetailsBean> getList() {
        return list;
    }

    public void setList(List<ScoreDetailsBean> list) {
        this.list = list;
    }

}
