/*
 * Mutable entry in a multi-select list, holding an index, a display name, a selected flag and an
 * extra string. select starts false, so a new entry stays unselected until setSelect(true) is
 * called, and an index that was never set reads 0.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 多选列表的一项，other 存放附带的 id
 */
public class RadioBean implements Serializable {

    private int index;
    private String name;
    private boolean select;
    private String other;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
