/*
 * Mutable node for a textbook unit or lesson, with a code, a name, a hide flag, start and end page
 * codes, and a list of courses of the same type. Lessons nest under units through that list.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

/**
 * 分享到资源中心时教材的单元、课
 */
public class NetDiskBookBean {

    private String code;
    private String name;
    private boolean hide;
    /**
     * pageCode and pageCodeEnd bound the node's pages as strings, and nothing here compares them.
     */
    private String pageCode;
    private String pageCodeEnd;
    /**
     * Has no setter, unlike the other fields, so it can be changed only through the list that
     * getCourses returns, when that list is not null.
     */
    private List<NetDiskBookBean> courses;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageCodeEnd() {
        return pageCodeEnd;
    }

    public void setPageCodeEnd(String pageCodeEnd) {
        this.pageCodeEnd = pageCodeEnd;
    }

    public List<NetDiskBookBean> getCourses() {
        return courses;
    }
}
