/*
 * Mutable holder for one region record whose children list holds sub-regions of the same type, so
 * a whole region hierarchy is reached from a single root object. Every field starts out null and
 * is filled only through the setters, with no validation or defaults, so callers must expect null
 * anywhere, including in children.
 */
package com.ixnolia.yxcloud.me.bean;

import java.util.List;

/**
 * 地区信息
 */

public class AreaBean {

    /**
     * KeyId : guid
     * f_Name : 安徽省
     * p_Adress : 34
     * p_Id : 34
     * p_IsLock : 0
     * p_Name : 安徽省
     * p_division : 安徽省
     * p_str :
     * p_str3 :
     * p_str4 :
     * iconCls : BookChecked
     * state : closed
     * Buttons : []
     * children : 下级地区列表
     */

    private String KeyId;
    private String f_Name;
    private String p_Adress;
    private String p_Id;
    /**
     * p_IsLock is a String even though its sample value is numeric, so checks must compare text,
     * for example "0".equals(getP_IsLock()), and must allow for null.
     */
    private String p_IsLock;
    private String p_Name;
    private String p_division;
    private String p_str;
    private String p_str3;
    private String p_str4;
    private String iconCls;
    private String state;
    /**
     * The wildcard element type means callers can read Buttons entries only as Object, and
     * setButtons accepts a list of any element type.
     */
    private List<?> Buttons;
    /**
     * This field makes the type recursive: each element is itself an AreaBean with its own
     * children, so walking the tree needs recursion or an explicit stack, and a leaf may hold null
     * or an empty list.
     */
    private List<AreaBean> children;

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String KeyId) {
        this.KeyId = KeyId;
    }

    public String getF_Name() {
        return f_Name;
    }

    public void setF_Name(String f_Name) {
        this.f_Name = f_Name;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    public String getP_Adress() {
        return p_Adress;
    }

    public void setP_Adress(String p_Adress) {
        this.p_Adress = p_Adress;
    }

    public String getP_Id() {
        return p_Id;
    }

    public void setP_Id(String p_Id) {
        this.p_Id = p_Id;
    }

    public String getP_IsLock() {
        return p_IsLock;
    }

    public void setP_IsLock(String p_IsLock) {
        this.p_IsLock = p_IsLock;
    }

    public String getP_Name() {
        return p_Name;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
    }

    public String getP_division() {
        return p_division;
    }

    public void setP_division(String p_division) {
        this.p_division = p_division;
    }

    public String getP_str() {
        return p_str;
    }

    public void setP_str(String p_str) {
        this.p_str = p_str;
    }

    public String getP_str3() {
        return p_str3;
    }

    public void setP_str3(String p_str3) {
        this.p_str3 = p_str3;
    }

    public String getP_str4() {
        return p_str4;
    }

    public void setP_str4(String p_str4) {
        this.p_str4 = p_str4;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<?> getButtons() {
        return Buttons;
    }

    public void setButtons(List<?> Buttons) {
        this.Buttons = Buttons;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    /**
     * The given list reference is stored as is, so later changes to that list are visible through
     * getChildren.
     */
    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }

}
