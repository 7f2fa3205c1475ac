package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子
 */
public class CircleBean implements Serializable {

    private String id;
    private String class_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
