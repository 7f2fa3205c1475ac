/*
 * Mutable key/value pair of strings; the no-argument constructor leaves both null until the
 * setters run, while the two-argument one sets both at once.
 */
package com.ixnolia.yxcloud.common.bean;

import java.io.Serializable;

/**
 * 键值对数据
 */
public class PairsBean implements Serializable {

    private String key;
    private String value;

    public PairsBean() {
    }

    public PairsBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
