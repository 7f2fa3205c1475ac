/*
 * Immutable pair of two values; the final fields fix the references, not the objects they point
 * to.
 */
package com.ixnolia.yxcloud.common.bean;

import java.io.Serializable;

/**
 * 键值对
 */
public class HPair<F, S> implements Serializable {

    public final F first;
    public final S second;

    public HPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
