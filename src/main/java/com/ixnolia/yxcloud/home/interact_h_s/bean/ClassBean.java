/*
 * Holds a class's id and name as a serializable pair of strings with plain getters and setters.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 班级 */
public class ClassBean implements Serializable {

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
