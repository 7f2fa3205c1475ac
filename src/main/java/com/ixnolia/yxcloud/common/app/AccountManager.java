/*
 * Holds the signed-in user's profile as public mutable fields with paired accessors, so direct
 * field access and the setters read and write the same values. Every string field starts as an
 * empty string and ROLE starts at -1, so only the class list can be null before it is set.
 */
package com.ixnolia.yxcloud.common.app;

import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;

import java.util.List;

/**
 * 当前登录用户的账户信息
 * 字段公开, Kotlin 代码直接按 CY_UID / LOGIN_NAME 读取
 */
public class AccountManager {

    public String CY_UID = "";
    public String UID = "";
    public String LOGIN_NAME = "";
    public String USER_NAME = "";
    public String ROLE_NAME = "";
    public String USER_PIC_URL = "";
    public String SCHOOL = "";
    public String SCHOOL_ID = "";
    public String IDENTITY = "";
    /** 0 学生, 1 教师, 2 家长, 3 校长, 4 教导主任, 5 管理员, 6 其他, -1 未匹配 */
    public int ROLE = -1;
    /**
     * Null until setUserClassBeen is called; unlike the string fields it has no default.
     */
    private List<UserClassBean> userClassBeen;

    public String getCY_UID() {
        return CY_UID;
    }

    public void setCY_UID(String CY_UID) {
        this.CY_UID = CY_UID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getLOGIN_NAME() {
        return LOGIN_NAME;
    }

    public void setLOGIN_NAME(String LOGIN_NAME) {
        this.LOGIN_NAME = LOGIN_NAME;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public void setROLE_NAME(String ROLE_NAME) {
        this.ROLE_NAME = ROLE_NAME;
    }

    public String getUSER_PIC_URL() {
        return USER_PIC_URL;
    }

    public void setUSER_PIC_URL(String USER_PIC_URL) {
        this.USER_PIC_URL = USER_PIC_URL;
    }

    /**
     * SCHOOL and IDENTITY have setters but are read only through their public fields.
     */
    public void setSCHOOL(String SCHOOL) {
        this.SCHOOL = SCHOOL;
    }

    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public void setIDENTITY(String IDENTITY) {
        this.IDENTITY = IDENTITY;
    }

    public int getROLE() {
        return ROLE;
    }

    public void setROLE(int ROLE) {
        // Values 0 to 6 index AppRole.ROLE_ENAMES in the same order; a negative role makes
        // AuthorityManager.hasAuthority return false for every page.
        this.ROLE = ROLE;
    }

    public void setUserClassBeen(List<UserClassBean> userClassBeen) {
        this.userClassBeen = userClassBeen;
    }
}
