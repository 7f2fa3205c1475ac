/*
 * Serializable user found by a name search. It has the same four fields as CreateUserBean, but
 * unlike it, two instances compare by id.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 按姓名搜索到的用户
 */
public class MemberType2Bean implements Serializable {

    private String user_id;
    private String avatar;
    private String userName;
    private String loginName;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on user_id alone, so a list or set can spot a user who is already picked even if
        // the name fields differ; a null id equals nothing.
        return o instanceof MemberType2Bean && user_id != null && user_id.equals(((MemberType2Bean) o).user_id);
    }

    @Override
    public int hashCode() {
        // The hash follows equals, with 0 for a null id.
        return user_id == null ? 0 : user_id.hashCode();
    }
}
