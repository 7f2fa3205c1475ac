/*
 * Pairs an int type id with a display label; the only constructor requires both values.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子类型
 */
public class CircleTypeSelectBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No no-argument constructor is declared, so instances are made through this call, as
     * CircleCreatorFrag's static types list does.
     */
    public CircleTypeSelectBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
