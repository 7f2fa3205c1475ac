/*
 * Groups the data for one catalog entry: lists of lesson, homework and auxiliary resources, a
 * CourseCataBean progress record and a LessonBean. Each field has one getter and setter. Lists are
 * stored and returned as given, so a caller sharing a list sees later changes to it, and any field
 * left unset reads null.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 保存一次请求课程目录列表到本地的所有对象
 */
public class CourseCatalogBean {
    private List<LessonResBean> lessonResBean;          // 课时资源
    private List<HomeworkResBean> homeworkResBean;      // 作业资源
    private List<AuxiliaryResBean> auxiliaryResBean;    // 辅助资源
    private CourseCataBean courseCataBean;              // 课程目录信息
    /**
     * lessonBean is a single LessonBean kept beside the list of LessonResBean above, and each is
     * set on its own.
     */
    private LessonBean lessonBean;

    public LessonBean getLessonBean() {
        return lessonBean;
    }

    public void setLessonBean(LessonBean lessonBean) {
        this.lessonBean = lessonBean;
    }

    public CourseCataBean getCourseCataBean() {
        return courseCataBean;
    }

    public void setCourseCataBean(CourseCataBean courseCataBean) {
        this.courseCataBean = courseCataBean;
    }

    public List<AuxiliaryResBean> getAuxiliaryResBean() {
        return auxiliaryResBean;

    }

    public void setAuxiliaryResBean(List<AuxiliaryResBean> auxiliaryResBean) {
        this.auxiliaryResBean = auxiliaryResBean;
    }

    public List<HomeworkResBean> getHomeworkResBean() {
        return homeworkResBean;
    }

    public void setHomeworkResBean(List<HomeworkResBean> homeworkResBean) {
        this.homeworkResBean = homeworkResBean;
    }

    public List<LessonResBean> getLessonResBean() {
        return lessonResBean;
    }

    public void setLessonResBean(List<LessonResBean> lessonResBean) {
        this.lessonResBean = lessonResBean;
    }
}
