/*
 * Serializable pair of a unit id and the unit's name, both plain strings with no checks.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 区域下的单位
 */
public class DepartmentBean implements Serializable {

    private String id;
    private String eduorgName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEduorgName() {
        return eduorgName;
    }

    public void setEduorgName(String eduorgName) {
        this.eduorgName = eduorgName;
    }
}
