/*
 * Read-only model of one teaching reflection's detail: the nested think part carries the
 * teaching-content title and the reflection text, and thinkFileList carries its attachments, each
 * with an id, name and URL. There are getters only, so values come from deserialization;
 * CheckTeachReflectionFrag puts title and content into text views and builds one download row per
 * file entry.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教学反思详情: 反思内容及附件
 */
public class TeachReflectionCheckBean implements Serializable {

    private ThinkBean think;
    private List<ThinkFileListBean> thinkFileList;

    public ThinkBean getThink() {
        return think;
    }

    public List<ThinkFileListBean> getThinkFileList() {
        return thinkFileList;
    }

    public static class ThinkBean implements Serializable {

        /**
         * title : 教学内容
         * content : 反思内容
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ThinkFileListBean implements Serializable {

        private int id;
        private String name;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
