/*
 * Carries a full option list, the chosen subset and an integer mode between screens. Both lists
 * are null until set, and serializing the bean works only when the lists and their elements are
 * serializable.
 */
package com.ixnolia.yxcloud.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 多选页面的数据: 全部选项, 已选项, 选择模式
 */
public class SelectBean<T> implements Serializable {

    private List<T> allList;
    private List<T> selectedList;
    private int mode;

    public List<T> getAllList() {
        return allList;
    }

    public void setAllList(List<T> allList) {
        this.allList = allList;
    }

    public List<T> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<T> selectedList) {
        this.selectedList = selectedList;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
