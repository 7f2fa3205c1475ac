/*
 * Holds the code and name of one catalog level. It implements Serializable so it can pass through
 * Java serialization.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * 目录的一级（编码和名称）
 */
public class TreePairBean implements Serializable {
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
