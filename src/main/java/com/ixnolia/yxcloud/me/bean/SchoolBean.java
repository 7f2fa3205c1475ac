/*
 * Mutable holder for one school record in which every field, flags and numeric-looking ids
 * included, is a String that starts out null and is set only through the setters. The area is
 * carried as the plain strings p_AreaID and p_AreaName rather than as an AreaBean, so any link to
 * a region must be looked up by the caller.
 */
package com.ixnolia.yxcloud.me.bean;

/**
 * 学校信息
 */

public class SchoolBean {

    /**
     * Address :
     * Name : 安庆市中医院(安庆市中医药学校)
     * S_Code :
     * S_IsCampus : 0
     * S_IsDelete : 0
     * S_IsLock : 0
     * S_SchoolType : 0
     * S_Section : 00001001,00001002|
     * S_Tel :
     * S_str1 :
     * S_str3 :
     * f_GUID : guid
     * p_AreaID : 362
     * p_AreaName : 安庆市
     */

    private String Address;
    private String Name;
    private String S_Code;
    /**
     * S_IsCampus, S_IsDelete, S_IsLock and S_SchoolType all hold numeric-looking text, so checks
     * must compare strings and handle null, since nothing sets a default.
     */
    private String S_IsCampus;
    private String S_IsDelete;
    private String S_IsLock;
    private String S_SchoolType;
    /**
     * S_Section can hold several codes in one string. With the sample "00001001,00001002|",
     * splitting on "," alone yields "00001001" and "00001002|", so the trailing "|" must also be
     * removed before the last code is compared with anything.
     */
    private String S_Section;
    private String S_Tel;
    private String S_str1;
    private String S_str3;
    private String f_GUID;
    /**
     * p_AreaID stays a String even though its sample value is numeric, and no parsing happens
     * here.
     */
    private String p_AreaID;
    private String p_AreaName;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getS_Code() {
        return S_Code;
    }

    public void setS_Code(String S_Code) {
        this.S_Code = S_Code;
    }

    public String getS_IsCampus() {
        return S_IsCampus;
    }

    public void setS_IsCampus(String S_IsCampus) {
        this.S_IsCampus = S_IsCampus;
    }

    public String getS_IsDelete() {
        return S_IsDelete;
    }

    public void setS_IsDelete(String S_IsDelete) {
        this.S_IsDelete = S_IsDelete;
    }

    public String getS_IsLock() {
        return S_IsLock;
    }

    public void setS_IsLock(String S_IsLock) {
        this.S_IsLock = S_IsLock;
    }

    public String getS_SchoolType() {
        return S_SchoolType;
    }

    public void setS_SchoolType(String S_SchoolType) {
        this.S_SchoolType = S_SchoolType;
    }

    public String getS_Section() {
        return S_Section;
    }

    public void setS_Section(String S_Section) {
        this.S_Section = S_Section;
    }

    public String getS_Tel() {
        return S_Tel;
    }

    public void setS_Tel(String S_Tel) {
        this.S_Tel = S_Tel;
    }

    public String getS_str1() {
        return S_str1;
    }

    public void setS_str1(String S_str1) {
        this.S_str1 = S_str1;
    }

    public String getS_str3() {
        return S_str3;
    }

    public void setS_str3(String S_str3) {
        this.S_str3 = S_str3;
    }

    public String getF_GUID() {
        return f_GUID;
    }

    public void setF_GUID(String f_GUID) {
        this.f_GUID = f_GUID;
    }

    public String getP_AreaID() {
        return p_AreaID;
    }

    public void setP_AreaID(String p_AreaID) {
        this.p_AreaID = p_AreaID;
    }

    public String getP_AreaName() {
        return p_AreaName;
    }

    public void setP_AreaName(String p_AreaName) {
        this.p_AreaName = p_AreaName;
    }
}
