/*
 * Holds one week-plan entry with every field, including the numeric-looking lessonHours,
 * teachPlanId and week, kept as String; nothing here parses or validates them.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

public class WeekPlanBean {

    private String columnno;
    private String id;
    /**
     * Unlike PrepareLessonListBean, where lessonHours is an int, this value is text, so comparing
     * hours across the two beans needs an explicit parse that can fail on non-numeric input.
     */
    private String lessonHours;
    private String lessonName;
    private String teachPlanId;
    private String week;

    public String getColumnno() {
        return columnno;
    }

    public void setColumnno(String columnno) {
        this.columnno = columnno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLessonHours() {
        return lessonHours;
    }

    public void setLessonHours(String lessonHours) {
        this.lessonHours = lessonHours;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getTeachPlanId() {
        return teachPlanId;
    }

    public void setTeachPlanId(String teachPlanId) {
        this.teachPlanId = teachPlanId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
