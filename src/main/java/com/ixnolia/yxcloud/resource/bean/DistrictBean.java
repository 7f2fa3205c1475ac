/*
 * Read-only pair of an area code and its name, both as strings.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 评比大赛的区域
 */
public class DistrictBean {

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
