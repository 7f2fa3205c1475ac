/*
 * Read-only pair of a code and a name: the no-arg constructor leaves both null, and the
 * two-argument constructor sets both.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 筛选项: 编码与名称
 */
public class FilterBean implements Serializable {

    private String code;
    private String name;

    public FilterBean() {
    }

    public FilterBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
