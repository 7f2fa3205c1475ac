/*
 * Mutable holder for one grade record, built with the empty constructor and then filled through
 * the setters. Every field is a String except G_isDelete, which is a primitive int and so starts
 * at 0 rather than null.
 */
package com.ixnolia.yxcloud.me.bean;

/**
 * 年级信息
 */

public class GradeBean {

    /**
     * G_Code : 0.0008.
     * G_Name : 1
     * G_Remarks :
     * G_Rxsj :
     * G_SchoolSection : 00001001|
     * G_isDelete : 0
     * G_str1 :
     * G_str2 :
     * G_str3 :
     * f_GUID : guid
     */

    private String G_Code;
    private String G_Name;
    private String G_Remarks;
    private String G_Rxsj;
    /**
     * G_SchoolSection is a single String, and its sample value holds a code in the same form as
     * SectionBean's f_periodCode followed by a trailing "|", so callers have to split or trim it
     * themselves.
     */
    private String G_SchoolSection;
    /**
     * As a primitive int, G_isDelete can never be null, so a grade whose value was never set reads
     * as 0, the same as one explicitly set to 0.
     */
    private int G_isDelete;
    private String G_str1;
    private String G_str2;
    private String G_str3;
    private String f_GUID;

    /**
     * This is the only constructor, so every instance starts empty and gets its values afterwards
     * through the setters.
     */
    public GradeBean(){

    }

    public String getG_Code() {
        return G_Code;
    }

    public void setG_Code(String G_Code) {
        this.G_Code = G_Code;
    }

    public String getG_Name() {
        return G_Name;
    }

    public void setG_Name(String G_Name) {
        this.G_Name = G_Name;
    }

    public String getG_Remarks() {
        return G_Remarks;
    }

    public void setG_Remarks(String G_Remarks) {
        this.G_Remarks = G_Remarks;
    }

    public String getG_Rxsj() {
        return G_Rxsj;
    }

    public void setG_Rxsj(String G_Rxsj) {
        this.G_Rxsj = G_Rxsj;
    }

    public String getG_SchoolSection() {
        return G_SchoolSection;
    }

    public void setG_SchoolSection(String G_SchoolSection) {
        this.G_SchoolSection = G_SchoolSection;
    }

    public int getG_isDelete() {
        return G_isDelete;
    }

    public void setG_isDelete(int G_isDelete) {
        this.G_isDelete = G_isDelete;
    }

    public String getG_str1() {
        return G_str1;
    }

    public void setG_str1(String G_str1) {
        this.G_str1 = G_str1;
    }

    public String getG_str2() {
        return G_str2;
    }

    public void setG_str2(String G_str2) {
        this.G_str2 = G_str2;
    }

    public String getG_str3() {
        return G_str3;
    }

    public void setG_str3(String G_str3) {
        this.G_str3 = G_str3;
    }

    public String getF_GUID() {
        return f_GUID;
    }

    public void setF_GUID(String f_GUID) {
        this.f_GUID = f_GUID;
    }
}
