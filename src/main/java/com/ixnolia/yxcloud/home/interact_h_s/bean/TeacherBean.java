/*
 * A teacher's id and user name, stored and returned by setters and getters without checks.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 班主任 */
public class TeacherBean implements Serializable {

    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
