/*
 * Tree node for a book volume or chapter, read-only apart from its child list.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 书本分册及章节, courses 为下级章节
 */
public class CourseBean implements Serializable {

    private String code;
    private String name;
    /**
     * Because the list starts empty, a node built by the constructor reports zero children rather
     * than null, so a recursive walk can loop over it without a null check.
     */
    private List<CourseBean> courses = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }
}
