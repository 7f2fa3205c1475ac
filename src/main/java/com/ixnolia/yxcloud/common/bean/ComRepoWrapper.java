/*
 * Generic response envelope holding a code, a status, a message and a payload. It is Serializable,
 * but serializing it succeeds only if the data value is serializable too.
 */
package com.ixnolia.yxcloud.common.bean;

import java.io.Serializable;

/**
 * 通用接口返回包装: {"code":0,"msg":"..","data":..}
 */
public class ComRepoWrapper<T> implements Serializable {

    private int code;
    private int status;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
