/*
 * Wraps a list of teacher remarks. Each RemarkListBean holds names, class, receiver, time, content
 * and a level, all as strings. Nothing is parsed or checked in either class. Setters store their
 * argument and getters return it, so any date handling or ordering by ctime or level must be done
 * by the consumer.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 教师评语列表 */
public class RemarkBean implements Serializable {

    private List<RemarkListBean> list;

    public List<RemarkListBean> getList() {
        return list;
    }

    public void setList(List<RemarkListBean> list) {
        this.list = list;
    }

    /** 评语 */
    public static class RemarkListBean implements Serializable {

        private String cname;
        private String class_name;
        private String receiver_name;
        private String ctime;
        private String content;
        /**
         * A string, not a number, so any numeric use needs parsing by the caller.
         */
        private String level;

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
