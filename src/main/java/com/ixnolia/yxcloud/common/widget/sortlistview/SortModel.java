/*
 * Plain data holder for one member of the sorted member list; SortAdapter reads its name, picUrl,
 * creater and sortLetters to draw each row.
 */
package com.ixnolia.yxcloud.common.widget.sortlistview;

/**
 * 按拼音首字母排序的成员
 */
public class SortModel {

    private String name;
    private String userId;
    private String picUrl;
    /**
     * "1"为圈子创建者
     */
    private String creater;
    /**
     * 名字拼音的首字母，非字母为"#"
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * SortAdapter uses only the first character, uppercased, to group rows and place letter
     * headers; a null or empty value falls under #.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
