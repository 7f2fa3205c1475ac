/*
 * Extends CourseBean with a rankList string and marks the class Serializable. The explicit
 * no-argument constructor keeps default construction available.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

public class CourseBean2 extends  CourseBean implements Serializable{

    private String rankList;

    public  CourseBean2(){}

    public String getRankList() {
        return rankList;
    }

    public void setRankList(String rankList) {
        this.rankList = rankList;
    }
}
