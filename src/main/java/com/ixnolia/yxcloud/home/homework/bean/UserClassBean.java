/*
 * Serializable id and class name of a class the user belongs to, with getters only.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 用户所在班级
 */
public class UserClassBean implements Serializable {

    private String id;
    private String className;

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
