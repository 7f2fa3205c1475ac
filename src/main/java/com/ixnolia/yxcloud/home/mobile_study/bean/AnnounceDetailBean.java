/*
 * Models an announcement-detail response as three nested Gson beans. The outer bean holds reCode
 * and reMsg beside an AnnouncementDetailBean, which holds author, content, page views, publish
 * date and an AnnouncementBean with an id and a title. Each level has objectFromData, which maps a
 * whole JSON string onto that class. Each also has an array helper that parses the string with
 * org.json, reads the value under a given key as text and lets Gson turn it into an ArrayList of
 * that class. Gson fills fields by name, so field names must match the JSON keys.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnounceDetailBean {

    private AnnouncementDetailBean announcementDetail;
    private int reCode;
    private String reMsg;

    /**
     * Maps a whole JSON object string onto this class. Gson returns null for null or empty input
     * and throws its unchecked JsonSyntaxException on malformed JSON.
     */
    public static AnnounceDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AnnounceDetailBean.class);
    }

    /**
     * Example: for str {"list":[{"reCode":0},{"reCode":1}]} and key "list", getString returns the
     * array's JSON text, and Gson turns it into an ArrayList of two beans with reCode 0 and 1.
     */
    public static List<AnnounceDetailBean> arrayAnnounceDetailBeanFromData(String str,String key) {
        List<AnnounceDetailBean> list = null;
        try {
            JSONObject obj = new JSONObject(str);
            // An anonymous TypeToken subclass keeps the element type at runtime, which a plain
            // ArrayList class literal cannot do because of erasure.
            Type listType = new TypeToken< ArrayList<AnnounceDetailBean> >(){}.getType();
            list = new Gson().fromJson(obj.getString(key), listType);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            list = new ArrayList< AnnounceDetailBean>();
        }

        return list;
    }

    public AnnouncementDetailBean getAnnouncementDetail() {
        return announcementDetail;
    }

    public void setAnnouncementDetail(AnnouncementDetailBean announcementDetail) {
        this.announcementDetail = announcementDetail;
    }

    public int getReCode() {
        return reCode;
    }

    public void setReCode(int reCode) {
        this.reCode = reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }

    public static class AnnouncementDetailBean {

        private AnnouncementBean announcement;
        private String author;
        private String content;
        /**
         * pageView is a String, so a numeric page count in the JSON arrives as text.
         */
        private String pageView;
        private String publishDate;

        public static AnnouncementDetailBean objectFromData(String str) {

            return new Gson().fromJson(str, AnnouncementDetailBean.class);
        }

        /**
         * Same parsing and fallback as arrayAnnounceDetailBeanFromData, with
         * AnnouncementDetailBean as the element type.
         */
        public static List<AnnouncementDetailBean> arrayAnnouncementDetailBeanFromData(String str,String key) {
            List<AnnouncementDetailBean> list = null;
            try {
                JSONObject obj = new JSONObject(str);
                Type listType = new TypeToken< ArrayList<AnnouncementDetailBean> >(){}.getType();
                list = new Gson().fromJson(obj.getString(key), listType);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                list = new ArrayList< AnnouncementDetailBean>();
            }

            return list;
        }

        public AnnouncementBean getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(AnnouncementBean announcement) {
            this.announcement = announcement;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public static class AnnouncementBean {

            private String announcementId;
            private String title;

            public static AnnouncementBean objectFromData(String str) {

                return new Gson().fromJson(str, AnnouncementBean.class);
            }

            /**
             * Same parsing and fallback again, here producing AnnouncementBean elements.
             */
            public static List<AnnouncementBean> arrayAnnouncementBeanFromData(String str,String key) {
                List<AnnouncementBean> list = null;
                try {
                    JSONObject obj = new JSONObject(str);
                    Type listType = new TypeToken< ArrayList<AnnouncementBean> >(){}.getType();
                    list = new Gson().fromJson(obj.getString(key), listType);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    list = new ArrayList< AnnouncementBean>();
                }

                return list;
            }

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
        }
    }
}
