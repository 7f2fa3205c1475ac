/*
 * Serializable holder for one grade level in a homework report: the level name, numeric level, a
 * color string, a student count and the students' names. All values pass through plain getters and
 * setters with no checks.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作业报告里一个等级的学生
 */
public class ScoreDetailBean implements Serializable {

    private String lvName;
    private int lv;
    private String color;
    /**
     * Set apart from students, so nothing here keeps it equal to students.size().
     */
    private int totalStu;
    private List<String> students;

    public String getLvName() {
        return lvName;
    }

    public void setLvName(String lvName) {
        this.lvName = lvName;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTotalStu() {
        return totalStu;
    }

    public void setTotalStu(int totalStu) {
        this.totalStu = totalStu;
    }

    public List<String> getStudents() {
        return students;
    }

    public void setStudents(List<String> students) {
        this.students = students;
    }
}
