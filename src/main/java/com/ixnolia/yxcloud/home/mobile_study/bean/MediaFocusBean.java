/*
 * Holds a list of news items for the media-focus feed. Each item carries title, content, author,
 * hit count and creation time, all as strings. Both the wrapper and DataBean implement
 * Serializable, so the whole list can pass through Java serialization.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;
import java.util.List;

/** 媒体聚焦 */
public class MediaFocusBean implements Serializable {

    /**
     * Null until set or when the response has no data key, which is different from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 新闻 */
    public static class DataBean implements Serializable {

        private String news_title;
        private String news_content;
        private String author;
        /**
         * Kept as text; nothing here turns the hit count into a number, so callers must parse it
         * themselves.
         */
        private String hits;
        /**
         * Stored exactly as received, with no date parsing or formatting here.
         */
        private String created;

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
