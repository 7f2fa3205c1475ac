/*
 * Serializable option node for the registration pickers. It holds a name, a code, an extra text
 * field and an optional list of child options of the same type, so options can form a tree of any
 * depth.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 注册选择项的通用数据(区域/学校/学段/年级/学科/单位), 可带子项
 */
public class CommonData implements Serializable {

    private String name;
    private String code;
    private String other;
    /**
     * Null until set, so a leaf may return null rather than an empty list.
     */
    private List<CommonData> commonDatas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<CommonData> getCommonDatas() {
        return commonDatas;
    }

    public void setCommonDatas(List<CommonData> commonDatas) {
        this.commonDatas = commonDatas;
    }
}
