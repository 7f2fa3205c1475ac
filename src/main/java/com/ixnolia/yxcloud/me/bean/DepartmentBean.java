/*
 * Serializable unit record with an id, a name and nested child units of the same type, forming a
 * unit tree.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位信息
 */
public class DepartmentBean implements Serializable {

    /**
     * f_GUID : guid
     * D_Name : 单位名称
     * children : []
     */

    private String f_GUID;
    private String D_Name;
    private List<DepartmentBean> children;

    public String getF_GUID() {
        return f_GUID;
    }

    public String getD_Name() {
        return D_Name;
    }

    public List<DepartmentBean> getChildren() {
        return children;
    }
}
