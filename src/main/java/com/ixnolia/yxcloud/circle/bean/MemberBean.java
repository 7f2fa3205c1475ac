/*
 * Serializable circle member: a user id, a creator flag kept as text, and the member's profile as
 * a CreateUserBean.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 圈子成员
 */
public class MemberBean implements Serializable {

    private String user_id;
    private String is_creater;
    private CreateUserBean create_user;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_creater() {
        return is_creater;
    }

    public void setIs_creater(String is_creater) {
        this.is_creater = is_creater;
    }

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the outer user_id, not the one inside create_user, so a set keeps one
        // member per id; a null user_id matches nothing.
        return o instanceof MemberBean && user_id != null && user_id.equals(((MemberBean) o).user_id);
    }

    @Override
    public int hashCode() {
        return user_id == null ? 0 : user_id.hashCode();
    }
}
