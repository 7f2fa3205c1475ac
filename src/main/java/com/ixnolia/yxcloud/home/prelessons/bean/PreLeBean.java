/*
 * Holds one lesson's preparation progress: an id, a week number, a course title and two counts.
 * MyPreLeAdapter renders the counts as already over should, so 2 and 4 show as "2/4".
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

public class PreLeBean {


    private int lessenId;
    private int weekNumber;
    private String courseTitle;
    /**
     * Nothing ties the two counts together, so alreadyPrepare may exceed shouldPrepare, and both
     * default to 0.
     */
    private int shouldPrepare;
    private int alreadyPrepare;

    public int getLessenId() {
        return lessenId;
    }

    public void setLessenId(int lessenId) {
        this.lessenId = lessenId;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(int weekNumber) {
        this.weekNumber = weekNumber;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getShouldPrepare() {
        return shouldPrepare;
    }

    public void setShouldPrepare(int shouldPrepare) {
        this.shouldPrepare = shouldPrepare;
    }

    public int getAlreadyPrepare() {
        return alreadyPrepare;
    }

    public void setAlreadyPrepare(int alreadyPrepare) {
        this.alreadyPrepare = alreadyPrepare;
    }


}
