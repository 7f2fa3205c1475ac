/*
 * Read-only node of a flat knowledge-point list; each point names its parent by parentCode, so the
 * tree can be rebuilt by matching each parentCode to another point's code.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 知识点, parentCode 为 null 时是根节点
 */
public class KnowledgePointBean implements Serializable {

    private String code;
    private String parentCode;
    private String name;

    public String getCode() {
        return code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }
}
