/*
 * Tree of textbook chapters, each node holding name, code, a leaf flag and its own list of child
 * nodes.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教材章节(树形)
 */
public class ChapterBean implements Serializable {

    /**
     * name : 章节名称
     * code : 章节编码
     * leaf : 是否叶子节点
     * children : 子章节
     */

    private String name;
    private String code;
    private boolean leaf;
    /**
     * Same type as the parent, so the tree can be any depth. May be null for leaves or for nodes
     * whose children are not loaded yet.
     */
    private List<ChapterBean> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public List<ChapterBean> getChildren() {
        return children;
    }

    /**
     * The only setter, so children can be attached after the node itself was loaded.
     */
    public void setChildren(List<ChapterBean> children) {
        this.children = children;
    }
}
