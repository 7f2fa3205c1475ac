/*
 * Holds one value of any type in a Serializable box, for example to pass it through an Intent.
 * Serialization fails if the held value is neither null nor Serializable.
 */
package com.ixnolia.yxcloud.common.net;

import java.io.Serializable;

/**
 * 可序列化包装, 用于 Intent 传递列表等对象
 */
public class SerializableWrapper<T> implements Serializable {

    private T t;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
