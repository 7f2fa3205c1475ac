/*
 * Mutable record of one student who has finished, with name, completion time, mark and comment,
 * all stored as Strings. The mark is text, so a numeric score must be parsed before any
 * arithmetic, and any field left unset stays null.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 已完成学生
 */
public class CompletedBean implements Serializable {

    private String name;
    private String completeTime;
    private String mark;
    private String comment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
