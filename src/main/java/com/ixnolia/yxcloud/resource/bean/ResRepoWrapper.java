/*
 * Generic envelope whose payload type T is fixed by the caller's type; reCode should be checked
 * before data is used.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 资源中心接口返回包装: {"reCode":1,"reMsg":"..","data":..}, reCode 为 1 表示成功
 */
public class ResRepoWrapper<T> {

    private int reCode;
    private String reMsg;
    private T data;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public T getData() {
        return data;
    }
}
