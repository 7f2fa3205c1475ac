/*
 * Mutable task entry with a title, content, time, total and committed count, every one of them a
 * String. The counts need Integer.parseInt before arithmetic; for example, a total of "40" and a
 * commitedCounts of "25" give a difference of 15 only after both are parsed. A field left unset
 * stays null, and parsing it throws NumberFormatException.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 作业任务
 */
public class HomeWorkTaskBean implements Serializable {

    private String title;
    private String content;
    private String time;
    private String total;
    private String commitedCounts;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCommitedCounts() {
        return commitedCounts;
    }

    public void setCommitedCounts(String commitedCounts) {
        this.commitedCounts = commitedCounts;
    }
}
