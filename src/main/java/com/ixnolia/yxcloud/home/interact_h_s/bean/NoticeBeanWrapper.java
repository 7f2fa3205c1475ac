/*
 * Holds one page of notices: a count plus a list of NoticeBean entries, each with id, title,
 * content, publisher name, creation time and a read flag, all as strings. Both classes are
 * Serializable holders whose setters store exactly what they are given, null included, and whose
 * getters return it unchanged.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 通知列表 */
public class NoticeBeanWrapper implements Serializable {

    /**
     * Set on its own, apart from list, so this class does not keep it equal to list.size().
     */
    private int count;
    private List<NoticeBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }

    /** 通知 */
    public static class NoticeBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String publisher_name;
        private String create_time;
        /**
         * Kept as a string rather than a boolean; its values come from the data source and are not
         * interpreted here.
         */
        private String is_read;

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

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
