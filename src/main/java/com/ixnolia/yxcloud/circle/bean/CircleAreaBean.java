/*
 * Serializable node of an area tree: each node carries an id, a name and a code, and children
 * nests nodes of the same type, so one root object can hold the whole hierarchy.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域(树形)
 */
public class CircleAreaBean implements Serializable {

    private String id;
    private String areaName;
    private String areaCode;
    /**
     * Stays null unless it is set, so code walking the tree must check it before recursing.
     */
    private List<CircleAreaBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public List<CircleAreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<CircleAreaBean> children) {
        this.children = children;
    }
}
