/*
 * Read-only lesson record with an int id and hour count plus string title, grade, subject and
 * textbook code. MyLeAdapter shows its title and hours.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 我的课程(自建课程)列表项
 */
public class LessonListBean implements Serializable {

    /**
     * id : 1
     * title : 课程名称(教材名)
     * grade : 年级编码
     * subject : 学科编码
     * lessonHours : 课时数
     * bookCode : 教材编码
     */

    private int id;
    private String title;
    private String grade;
    private String subject;
    /**
     * An int, so MyLeAdapter turns it into text with String.valueOf before display.
     */
    private int lessonHours;
    /**
     * Holds the same kind of code as BookVersionListBean.getCode, per the field notes.
     */
    private String bookCode;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public int getLessonHours() {
        return lessonHours;
    }

    public String getBookCode() {
        return bookCode;
    }
}
