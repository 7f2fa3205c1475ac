/*
 * Pairs a homework resource name with a payload of any type; the setters store both unchanged and
 * the getters return them, so callers must cast obj themselves.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class HomeworkResBean {
    private String homeWorkResName;
    private Object obj;

    public String getHomeWorkResName() {
        return homeWorkResName;
    }

    public void setHomeWorkResName(String homeWorkResName) {
        this.homeWorkResName = homeWorkResName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

}
