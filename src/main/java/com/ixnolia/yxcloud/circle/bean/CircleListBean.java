/*
 * Holds two lists of CircleBean, addList and createList, behind plain getters and setters that
 * store and return the references unchanged; either list stays null until set.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.util.List;

public class CircleListBean {
    private List<CircleBean> addList;
    private List<CircleBean> createList;

    public List<CircleBean> getAddList() {
        return addList;
    }

    public void setAddList(List<CircleBean> addList) {
        this.addList = addList;
    }

    public List<CircleBean> getCreateList() {
        return createList;
    }

    public void setCreateList(List<CircleBean> createList) {
        this.createList = createList;
    }
}
