/*
 * Serializable wrapper whose only field is the praising user, as a CreateUserBean.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 动态的一个点赞
 */
public class PraiseResultBean implements Serializable {

    private CreateUserBean create_user;

    public CreateUserBean getCreate_user() {
        return create_user;
    }

    public void setCreate_user(CreateUserBean create_user) {
        this.create_user = create_user;
    }
}
