/*
 * Serializable circle message holding an id, a type, a read status, content, a time, and the
 * sender as a CreateUserBean.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子消息(status 0 未读); type 1 评论消息, 0 系统消息
 */
public class MessageBean implements Serializable {

    private String id;
    /**
     * Both type and status are strings, so checks must compare text such as "1", not ints.
     */
    private String type;
    private String status;
    private String content;
    private String create_date;
    private CreateUserBean create_user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
