/*
 * Serializable profile of a user, reused as the nested author or actor in circle details,
 * comments, log entries, members, messages, praises and recent states. It does not override
 * equals, so two copies of the same user compare by reference.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 动态/评论/成员的发布者
 */
public class CreateUserBean implements Serializable {

    private String user_id;
    private String userName;
    private String avatar;
    private String loginName;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
