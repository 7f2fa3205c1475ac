/*
 * Holds one lesson entry: an int id, a name and a length kept as a string. The id reads 0 when it
 * was never set.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 课时
 */
public class Step3LessonBean {
    private int id;
    private String name;
    private String length;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

}
