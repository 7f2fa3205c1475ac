/*
 * Pairs a subject's display name with its identifier as two mutable strings that start null and
 * are set only through the setters, with no validation of either.
 */
package com.ixnolia.yxcloud.me.bean;

/**
 * 科目信息
 */

public class SubjectBean {

    /**
     * Sub_Name : 数学
     * f_GUID : guid
     */

    private String Sub_Name;
    private String f_GUID;

    public String getSub_Name() {
        return Sub_Name;
    }

    public void setSub_Name(String Sub_Name) {
        this.Sub_Name = Sub_Name;
    }

    public String getF_GUID() {
        return f_GUID;
    }

    public void setF_GUID(String f_GUID) {
        this.f_GUID = f_GUID;
    }
}
