package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;

/**
 * 用户所在部门(班级)信息, 取自 deptId 中的一段 JSON
 */
public class ClassesType2Bean implements Serializable {

    private String classId;

    public String getClassId() {
        return classId;
    }
}
