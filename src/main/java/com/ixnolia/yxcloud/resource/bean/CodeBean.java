/*
 * Read-only name, code and category triple; category records which kind of node the code belongs
 * to.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 分享到资源中心时的学科、版本、学段等节点
 */
public class CodeBean {

    private String name;
    private String code;
    private String category;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }
}
