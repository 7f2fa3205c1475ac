/*
 * Serializable search result for one homework entry, holding date, grade, subject, status,
 * completion count and average, all as Strings. They are set and read through plain accessors with
 * no validation or conversion.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 作业搜索结果
 */
public class SearchBean implements Serializable {

    private String date;
    private String grade;
    private String subject;
    private String status;
    /**
     * Kept as text rather than a number, so callers must parse it before any arithmetic; a null
     * set here is returned as null.
     */
    private String numComplete;
    private String average;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNumComplete() {
        return numComplete;
    }

    public void setNumComplete(String numComplete) {
        this.numComplete = numComplete;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}
