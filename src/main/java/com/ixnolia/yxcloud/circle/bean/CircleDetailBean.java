/*
 * Serializable detail record for one circle: its identity, title, avatar, type, introduction,
 * creation time, owning class, and the creating user as a nested CreateUserBean. Every field
 * except create_user is a string, and none of them is checked or parsed here.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子详情
 */
public class CircleDetailBean implements Serializable {

    private String id;
    private String title;
    private String avatar;
    private String avatar_id;
    /**
     * Holds the type id as text. CircleCreatorFrag sends the chosen id through String.valueOf, so
     * 2 becomes "2", and its types list maps the ids 1 to 5 to display names.
     */
    private String category;
    private String introduction;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String create_date;
    private String class_id;
    private CreateUserBean create_user;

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

    public String getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(String avatar_id) {
        this.avatar_id = avatar_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }
}
