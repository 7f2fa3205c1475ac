/*
 * Bundles a course catalog's data: typed lists of LessonBean and CourseCataBean, and three lists
 * of maps holding lesson, homework and auxiliary resources in untyped form. It also holds a user
 * id string and a CourseIntroduceBean. Each field has one plain getter and setter, and lists are
 * kept as the caller passes them.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;
import java.util.Map;

/**
 * 封装课程目录列表所有对象Bean对象
 */
public class CourseCatalogWrapperBean {
    private List<LessonBean> LessonBeen;
    private List<Map<String, String>> lessonResourceMapList;
    /**
     * Homework maps hold Object values, unlike the String-valued lesson and auxiliary maps, so
     * readers must cast each value.
     */
    private List<Map<String, Object>> homeworkResourceMapList;
    private List<Map<String, String>> auxiliaryMapList;
    private List<CourseCataBean> courseCatalogBeanList;
    private String userID;
    private CourseIntroduceBean courseIntroduceBean;

    public CourseIntroduceBean getCourseIntroduceBean() {
        return courseIntroduceBean;
    }

    public void setCourseIntroduceBean(CourseIntroduceBean courseIntroduceBean) {
        this.courseIntroduceBean = courseIntroduceBean;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<LessonBean> getLessonBeen() {
        return LessonBeen;
    }

    /**
     * The parameter differs from the field LessonBeen only in case, so the plain assignment needs
     * no this.
     */
    public void setLessonBeen(List<LessonBean> lessonBeen) {
        LessonBeen = lessonBeen;
    }

    public List<CourseCataBean> getCourseCatalogBeanList() {
        return courseCatalogBeanList;
    }

    public void setCourseCatalogBeanList(List<CourseCataBean> courseCatalogBeanList) {
        this.courseCatalogBeanList = courseCatalogBeanList;
    }

    public List<Map<String, String>> getAuxiliaryMapList() {
        return auxiliaryMapList;
    }

    public void setAuxiliaryMapList(List<Map<String, String>> auxiliaryMapList) {
        this.auxiliaryMapList = auxiliaryMapList;
    }

    public List<Map<String, String>> getLessonResourceMapList() {
        return lessonResourceMapList;
    }

    public void setLessonResourceMapList(List<Map<String, String>> lessonResourceMapList) {
        this.lessonResourceMapList = lessonResourceMapList;
    }

    public List<Map<String, Object>> getHomeworkResourceMapList() {
        return homeworkResourceMapList;
    }

    public void setHomeworkResourceMapList(List<Map<String, Object>> homeworkResourceMapList) {
        this.homeworkResourceMapList = homeworkResourceMapList;
    }
}
