/*
 * Serializable record of one comment: its id, the author's id, the text, the time, the author as a
 * CreateUserBean, and for replies the user being replied to.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 动态的一条评论(parent_create_user 为空时是直接评论)
 */
public class CommentResultBean implements Serializable {

    private String id;
    /**
     * Sits beside create_user, which has its own user_id; nothing here keeps the two values in
     * step.
     */
    private String user_id;
    private String content;
    private String create_date;
    private CreateUserBean create_user;
    /**
     * Reuses CreateUserBean, so a reply target carries the same id, names and avatar fields as an
     * author.
     */
    private CreateUserBean parent_create_user;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    public CreateUserBean getParent_create_user() {
        return parent_create_user;
    }

    public void setParent_create_user(CreateUserBean parent_create_user) {
        this.parent_create_user = parent_create_user;
    }
}
