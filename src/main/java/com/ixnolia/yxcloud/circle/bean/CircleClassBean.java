/*
 * Serializable pair of a class id and its display name, both kept as text with no checks.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 学校下的班级
 */
public class CircleClassBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
