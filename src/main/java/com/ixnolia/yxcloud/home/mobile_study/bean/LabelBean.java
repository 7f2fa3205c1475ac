/*
 * Serializable label with an int id and a name. A new LabelBean starts with id 0 by default, so it
 * falls into that special case until setId gives it another value.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * 课程标签
 */
public class LabelBean implements Serializable {
    private int id;  // 0 表示尚未上传的个人标签
    private String labelName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

}
