/*
 * Holds a list of announcements, each with an id, a title and a publish date. Both classes are
 * Serializable, so they can be placed in Intent extras or bundles as they are.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;
import java.util.List;

/** 公告列表 */
public class AnnounceBean implements Serializable {

    private List<AnnouncementListBean> announcementList;

    public List<AnnouncementListBean> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(List<AnnouncementListBean> announcementList) {
        this.announcementList = announcementList;
    }

    /** 公告 */
    public static class AnnouncementListBean implements Serializable {

        private String announcementId;
        private String title;
        /**
         * Because the value is seconds stored as text, it must be parsed and multiplied by 1000
         * before use as a Java millisecond time, e.g. "60" becomes 60000L.
         */
        private String publishDate;  // 秒

        public String getAnnouncementId() {
            return announcementId;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
    }
}
