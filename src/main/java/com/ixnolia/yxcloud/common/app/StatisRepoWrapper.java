/*
 * Read-only response envelope holding an integer result code and a typed payload.
 */
package com.ixnolia.yxcloud.common.app;

/**
 * 统计接口返回包装: {"reCode":1,"data":..}
 */
public class StatisRepoWrapper<T> {

    private int reCode;
    private T data;

    public int getReCode() {
        return reCode;
    }

    public T getData() {
        return data;
    }
}
