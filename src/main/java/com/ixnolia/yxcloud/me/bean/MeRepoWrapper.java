/*
 * Generic response envelope that holds a numeric result code and a payload of the caller's chosen
 * type; it has getters only.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;

/**
 * 个人中心接口返回包装: {"reCode":1,"data":..}
 */
public class MeRepoWrapper<T> implements Serializable {

    private int reCode;
    private T data;

    public int getReCode() {
        return reCode;
    }

    public T getData() {
        return data;
    }
}
