/*
 * Holds one phase or subject option as a code plus a display name. Both are plain strings with no
 * checks, so either may be null.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 资源学段、学科
 */
public class ResourcePhaseBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
