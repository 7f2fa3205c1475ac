/*
 * Holds the resources of one lesson for the third step of opening a course. It keeps a live-video
 * flag and a live-video record, two separate lists of UploadNetworkDataBean (videos and other
 * resources), and a lesson record with the teacher introduction. All members are plain getters and
 * setters.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 开课第三步一个课时的资源
 */
public class Step3LessonResourceBean {
    /**
     * A primitive int, so it reads 0 when the key is missing.
     */
    private int lessLiveVideoFlag;  // 1 直播
    /**
     * Holds only an id and a subject, both strings; null when absent.
     */
    private LessLiveVideoBean lessLiveVideo;
    /**
     * lessVideoList and lessResList share the entry type UploadNetworkDataBean but are kept as two
     * lists. Adding to one does not affect the other.
     */
    private List<UploadNetworkDataBean> lessVideoList;
    private List<UploadNetworkDataBean> lessResList;
    private LessonBean lesson;

    public int getLessLiveVideoFlag() {
        return lessLiveVideoFlag;
    }

    public void setLessLiveVideoFlag(int lessLiveVideoFlag) {
        this.lessLiveVideoFlag = lessLiveVideoFlag;
    }

    public LessLiveVideoBean getLessLiveVideo() {
        return lessLiveVideo;
    }

    public void setLessLiveVideo(LessLiveVideoBean lessLiveVideo) {
        this.lessLiveVideo = lessLiveVideo;
    }

    public List<UploadNetworkDataBean> getLessVideoList() {
        return lessVideoList;
    }

    public void setLessVideoList(List<UploadNetworkDataBean> lessVideoList) {
        this.lessVideoList = lessVideoList;
    }

    public List<UploadNetworkDataBean> getLessResList() {
        return lessResList;
    }

    public void setLessResList(List<UploadNetworkDataBean> lessResList) {
        this.lessResList = lessResList;
    }

    public LessonBean getLesson() {
        return lesson;
    }

    public void setLesson(LessonBean lesson) {
        this.lesson = lesson;
    }

    public static class LessLiveVideoBean {
        private String id;
        private String subject;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

    }

    public static class LessonBean {
        /**
         * A mapper that binds by field name matches this exact spelling, so renaming the field
         * changes which key is read.
         */
        private String teachearIntrodution;

        public String getTeachearIntrodution() {
            return teachearIntrodution;
        }

        public void setTeachearIntrodution(String teachearIntrodution) {
            this.teachearIntrodution = teachearIntrodution;
        }

    }
}
