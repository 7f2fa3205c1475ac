/*
 * Pairs a school-section code with its display name as two mutable strings that start null and are
 * set only through the setters.
 */
package com.ixnolia.yxcloud.me.bean;

/**
 * Fuction:学段信息
 */

public class SectionBean {

    /**
     * f_periodCode : 00001001
     * f_periodName : 小学
     */

    private String f_periodCode;
    /**
     * Neither the name nor the code is checked, so the pair can be inconsistent if only one is
     * set.
     */
    private String f_periodName;

    public String getF_periodCode() {
        return f_periodCode;
    }

    public void setF_periodCode(String f_periodCode) {
        this.f_periodCode = f_periodCode;
    }

    public String getF_periodName() {
        return f_periodName;
    }

    public void setF_periodName(String f_periodName) {
        this.f_periodName = f_periodName;
    }
}
