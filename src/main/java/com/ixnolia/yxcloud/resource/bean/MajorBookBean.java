/*
 * Read-only code and name of one course under a major.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 职教资源专业下的课程
 */
public class MajorBookBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
