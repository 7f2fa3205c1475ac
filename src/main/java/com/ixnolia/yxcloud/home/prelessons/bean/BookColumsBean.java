/*
 * Read-only node of a textbook catalogue: name, code and whether it has no children.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 课本目录节点
 */
public class BookColumsBean implements Serializable {

    /**
     * name : 目录名称
     * code : 目录编码(取下级目录时传入)
     * leaf : 是否叶子节点
     */

    private String name;
    private String code;
    /**
     * Defaults to false when absent from the data.
     */
    private boolean leaf;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isLeaf() {
        return leaf;
    }
}
