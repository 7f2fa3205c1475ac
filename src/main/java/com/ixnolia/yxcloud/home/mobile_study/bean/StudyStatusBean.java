/*
 * Holds two integer study states, one for a course and one for a lesson. Both read as 0 until set,
 * and the class is serializable so it can be passed or stored whole.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

public class StudyStatusBean implements Serializable{
    private int courseStudyStatu; //课程学习状态

    private int lessonStudyStatu; //章节状态

    public int getCourseStudyStatu() {
        return courseStudyStatu;
    }

    public void setCourseStudyStatu(int courseStudyStatu) {
        this.courseStudyStatu = courseStudyStatu;
    }

    public int getLessonStudyStatu() {
        return lessonStudyStatu;
    }

    public void setLessonStudyStatu(int lessonStudyStatu) {
        this.lessonStudyStatu = lessonStudyStatu;
    }
}
