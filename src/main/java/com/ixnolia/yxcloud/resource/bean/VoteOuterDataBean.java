/*
 * Holds a response code, its message and a VoteListBean payload, all read only through getters,
 * with no setters.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 讯飞大赛作品列表的返回
 */
public class VoteOuterDataBean {

    private int reCode;
    private String reMsg;
    private VoteListBean data;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public VoteListBean getData() {
        return data;
    }
}
