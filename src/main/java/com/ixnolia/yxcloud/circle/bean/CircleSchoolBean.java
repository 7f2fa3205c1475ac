/*
 * Serializable pair of a school id and a school name, both plain strings with no validation.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 区域下的学校
 */
public class CircleSchoolBean implements Serializable {

    private String id;
    private String schoolName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
