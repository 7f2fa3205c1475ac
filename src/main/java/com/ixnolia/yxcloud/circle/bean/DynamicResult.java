/*
 * Serializable body of a single log entry. It holds the ids of the entry, its author and its
 * circle, along with the title, content, view count, praise flag, the author as a CreateUserBean
 * and the creation time. RecentStateBean nests one of these as dynamicResult.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 日志详情中的日志本身
 */
public class DynamicResult implements Serializable {

    private String id;
    private String user_id;
    private String circle_id;
    private String title;
    private String content;
    /**
     * This is an int, so a count that is never set stays 0 rather than null.
     */
    private int view_num;
    /**
     * This is text here, while RecentStateBean.isPraise is an int. Code that checks both must
     * compare a string in one case and a number in the other.
     */
    private String isPraise;
    private CreateUserBean create_user;
    private String create_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
