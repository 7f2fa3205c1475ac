/*
 * Serializable pair of a code string and a value string, both kept as received with no checks, so
 * it can be passed through Intent extras as it is.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * 兴趣课类型
 */
public class InterestTypeBean implements Serializable {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
