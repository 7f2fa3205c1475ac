/*
 * Carries one int index for whoever receives the event; it has no other state.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 快速开课切换课程类型
 */
public class EventCourseTag {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
