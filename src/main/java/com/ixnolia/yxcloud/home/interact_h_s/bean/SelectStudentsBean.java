/*
 * Identifies one student chosen as a remark recipient by id, display name and class id. The three
 * strings are independent and unchecked, so callers must keep the student id and class id
 * consistent themselves.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 评语接收学生 */
public class SelectStudentsBean implements Serializable {

    private String studentId;
    private String studentName;
    private String classId;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
