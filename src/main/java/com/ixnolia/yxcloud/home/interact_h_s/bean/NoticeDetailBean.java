/*
 * Carries one notice's full detail as NoticeDetailFrag uses it: text fields, image and attachment
 * ResBean lists, and read statistics for students and teachers. NoticeDetailFrag copies both
 * ResBean lists into its own lists and shows unread counts as total minus read. For example,
 * stuCount 40 and stuReadCount 32 become 8 unread. The unread name lists are shown as given. The
 * class itself validates and derives nothing.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 通知详情 */
public class NoticeDetailBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String publisher_name;
    private String create_time;
    private String receive_class;
    /**
     * NoticeDetailFrag loads imgList entries as pictures from download_url and lists attachList
     * entries by name, and both open through the same click handler.
     */
    private List<ResBean> imgList;
    private List<ResBean> attachList;
    /**
     * Totals and read counts are separate ints, so nothing here keeps a read count at or below its
     * total.
     */
    private int stuCount;
    private int stuReadCount;
    /**
     * Stored apart from the counts, so its size need not equal stuCount minus stuReadCount.
     */
    private List<String> stuUnreadNames;
    private int teacherCount;
    private int teacherReadCount;
    private List<String> teacherUnreadNames;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReceive_class() {
        return receive_class;
    }

    public void setReceive_class(String receive_class) {
        this.receive_class = receive_class;
    }

    public List<ResBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ResBean> imgList) {
        this.imgList = imgList;
    }

    public List<ResBean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<ResBean> attachList) {
        this.attachList = attachList;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public int getStuReadCount() {
        return stuReadCount;
    }

    public void setStuReadCount(int stuReadCount) {
        this.stuReadCount = stuReadCount;
    }

    public List<String> getStuUnreadNames() {
        return stuUnreadNames;
    }

    public void setStuUnreadNames(List<String> stuUnreadNames) {
        this.stuUnreadNames = stuUnreadNames;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public int getTeacherReadCount() {
        return teacherReadCount;
    }

    public void setTeacherReadCount(int teacherReadCount) {
        this.teacherReadCount = teacherReadCount;
    }

    public List<String> getTeacherUnreadNames() {
        return teacherUnreadNames;
    }

    public void setTeacherUnreadNames(List<String> teacherUnreadNames) {
        this.teacherUnreadNames = teacherUnreadNames;
    }
}
