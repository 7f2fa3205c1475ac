/*
 * Serializable pair of an item name and its score for one data table cell; the score stays a
 * String, so no parsing or range check happens here.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 数据表格的一格
 */
public class ScoresItemBean implements Serializable {

    private String itemName;
    private String score;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
