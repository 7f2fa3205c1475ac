/*
 * Read-only code and display name of one vocational resource category.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 职教资源的分类
 */
public class CategoryBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
