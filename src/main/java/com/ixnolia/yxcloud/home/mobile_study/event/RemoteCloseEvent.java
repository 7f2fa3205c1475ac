/*
 * Event holding a message string that can be replaced after construction.
 */
package com.ixnolia.yxcloud.home.mobile_study.event;

public class RemoteCloseEvent {

    private String msg;

    public RemoteCloseEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns this so the call can be chained.
     */
    public RemoteCloseEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
