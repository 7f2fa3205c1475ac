/*
 * Serializable single count kept as a string, so callers must parse it before doing arithmetic.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 用户空间的一项计数
 */
public class StateBean implements Serializable {

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
