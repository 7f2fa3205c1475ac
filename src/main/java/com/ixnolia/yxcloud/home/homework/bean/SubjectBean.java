/*
 * Serializable code and name of a user's subject, exposed only through getters, with no setters.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 用户学科
 */
public class SubjectBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
