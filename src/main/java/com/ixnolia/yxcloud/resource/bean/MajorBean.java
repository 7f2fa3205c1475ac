/*
 * Read-only code and name of one vocational major.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 职教资源的专业
 */
public class MajorBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
