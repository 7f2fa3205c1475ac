/*
 * Mutable holder pairing an int classOrder, which defaults to 0, with a name that stays null until
 * set.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

public class LeaveClassBean {

    private int classOrder;
    private String name;

    public int getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(int classOrder) {
        this.classOrder = classOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
