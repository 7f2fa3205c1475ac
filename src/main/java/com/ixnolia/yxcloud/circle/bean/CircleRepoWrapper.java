/*
 * Generic envelope for circle API replies, with data typed by the caller. CircleCreatorFrag treats
 * a reCode of 1 as success. Since reCode is an int, a code that is never set stays 0 and counts as
 * failure.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子接口返回包装: {"reCode":1,"reMsg":"..","data":..}
 */
public class CircleRepoWrapper<T> implements Serializable {

    private int reCode;
    private String reMsg;
    private T data;

    public int getReCode() {
        return reCode;
    }

    public void setReCode(int reCode) {
        this.reCode = reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
