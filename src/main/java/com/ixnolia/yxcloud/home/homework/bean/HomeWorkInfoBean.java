/*
 * Mutable summary of a homework task, with title, content, deadline text and camelCase
 * attachments. The attachment list stays null until it is set, so code that iterates it must check
 * first. deadLine is a String and needs parsing before any date comparison.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作业信息
 */
public class HomeWorkInfoBean implements Serializable {

    private String title;
    private String content;
    private String deadLine;
    private List<AttachType2Bean> attachList;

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

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public List<AttachType2Bean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachType2Bean> attachList) {
        this.attachList = attachList;
    }
}
