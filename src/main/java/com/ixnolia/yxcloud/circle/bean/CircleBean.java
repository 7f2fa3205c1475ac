/*
 * Serializable holder for one circle as it appears in a list. Every flag is kept as text, so
 * callers compare against strings rather than ints.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子列表中的一个圈子(is_del 0 正常, is_creater 1 创建者)
 */
public class CircleBean implements Serializable {

    private String id;
    private String title;
    private String avatar;
    private String is_del;
    private String is_creater;
    private String class_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_creater() {
        return is_creater;
    }

    public void setIs_creater(String is_creater) {
        this.is_creater = is_creater;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on id: two beans with the same id match even if their title or
        // avatar differ, and a bean whose id is null matches nothing.
        return o instanceof CircleBean && id != null && id.equals(((CircleBean) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals uses, with 0 for a null id, so a hash set keeps one bean
        // per id.
        return id == null ? 0 : id.hashCode();
    }
}
