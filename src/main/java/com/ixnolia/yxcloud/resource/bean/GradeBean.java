/*
 * Read-only code and name of one grade, both strings.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 学段下的年级
 */
public class GradeBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
