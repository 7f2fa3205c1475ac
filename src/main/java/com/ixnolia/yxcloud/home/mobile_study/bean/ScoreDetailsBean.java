/*
 * Holds a homework's position within a course, its accuracy and the names of the homework and its
 * parent lesson, written and read through plain void accessors.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 成绩详情bean
 */
public class ScoreDetailsBean {
    /**
     * 作业在课堂中的排序
     */
    private int courseIndex;
    /**
     * 正确率
     */
    private String accuracy;

    /**
     * 作业名称
     */
    private String homeWorkName;

    /**
     * 父课程名称
     */
    private String lessonName;

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    /**
     * Accuracy is returned exactly as stored; this class neither parses it nor checks its format.
     */
    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }
}
