/*
 * Mutable parameter bean filled through setters before being passed on to the edit screen.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 撰写/修改教学反思时传给 EditCourseFrag 的参数
 */
public class ReflectionInfoBean implements Serializable {

    // 是否新建(false 为修改)
    private boolean firstCreate;
    // 反思类型 0:课后反思(绑定课程) 1:其他反思
    private int type;
    /**
     * Per the type note, a course id applies to type 0 reflections. It is a String, while thinkId
     * is an int.
     */
    private String courseId;
    // 反思ID(修改时)
    private int thinkId;

    public boolean isFirstCreate() {
        return firstCreate;
    }

    public void setFirstCreate(boolean firstCreate) {
        this.firstCreate = firstCreate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getThinkId() {
        return thinkId;
    }

    public void setThinkId(int thinkId) {
        this.thinkId = thinkId;
    }
}
