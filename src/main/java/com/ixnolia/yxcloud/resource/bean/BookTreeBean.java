/*
 * Textbook table-of-contents node with a name, four unit fields and child nodes of the same type,
 * so a whole tree nests in one object.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教材目录树的节点
 */
public class BookTreeBean implements Serializable {

    private String name;
    private String unit1;
    private String unit2;
    private String unit3;
    private String unit4;
    /**
     * Null when never set, so callers walking the tree must check it before recursing.
     */
    private List<BookTreeBean> children;

    public String getName() {
        return name;
    }

    public String getUnit1() {
        return unit1;
    }

    public String getUnit2() {
        return unit2;
    }

    public String getUnit3() {
        return unit3;
    }

    public String getUnit4() {
        return unit4;
    }

    public List<BookTreeBean> getChildren() {
        return children;
    }
}
