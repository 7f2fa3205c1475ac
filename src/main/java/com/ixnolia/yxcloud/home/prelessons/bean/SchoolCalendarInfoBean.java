/*
 * Carries one school calendar's details as the fields CalendarDetailsFrag reads: sd and ed as
 * yyyy-MM-dd text, an integer term, a title and the rmks list handed to the calendar view.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.util.List;

public class SchoolCalendarInfoBean {

    private String ed;
    private String scid;
    private String sd;
    private int term;
    private String title;

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Passed as is to CalendarView.setRmks; nothing here gives it a default, so an absent list
     * stays null.
     */
    private List<RmarksBean> rmks;

    public List<RmarksBean> getRmks() {
        return rmks;
    }

    public void setRmks(List<RmarksBean> rmks) {
        this.rmks = rmks;
    }
}
