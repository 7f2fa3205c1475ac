/*
 * Mutable entry for a class feed, holding the author's name, update time, title and detail text,
 * all as plain Strings. updateTime is text rather than a date type, so sorting or comparing by
 * time first needs parsing in whatever format the producer used.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 班级圈里的一条作业动态
 */
public class ClassCircleBean implements Serializable {

    private String userName;
    private String updateTime;
    private String homeWorkTitle;
    private String homeWorkDetail;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHomeWorkTitle() {
        return homeWorkTitle;
    }

    public void setHomeWorkTitle(String homeWorkTitle) {
        this.homeWorkTitle = homeWorkTitle;
    }

    public String getHomeWorkDetail() {
        return homeWorkDetail;
    }

    public void setHomeWorkDetail(String homeWorkDetail) {
        this.homeWorkDetail = homeWorkDetail;
    }
}
