/*
 * Loosely typed message holder: two ints, two strings and two objects whose meaning depends on the
 * sender. DataLoadingActivity, for example, reads it from the tag extra and casts obj to
 * JpushMsgBean. Because it is Serializable, any obj or attachObject put into an Intent must be
 * serializable too. The ints default to 0.
 */
package com.ixnolia.yxcloud.common.bean;

import java.io.Serializable;

/**
 * 页面跳转/事件传递的通用载体
 */
public class Tag implements Serializable {

    private int key;
    private int action;
    private Object obj;
    private String value;
    private Object attachObject;
    private String attachValue;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getAttachObject() {
        return attachObject;
    }

    public void setAttachObject(Object attachObject) {
        this.attachObject = attachObject;
    }

    public String getAttachValue() {
        return attachValue;
    }

    public void setAttachValue(String attachValue) {
        this.attachValue = attachValue;
    }
}
