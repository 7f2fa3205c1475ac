/*
 * Groups class, subject, organisation, district and user names, a course photo, an open-course
 * count, a list of recommended courses and a nested block of social counters. Values are assigned
 * one by one through void setters and read back unchanged. No method checks or derives anything,
 * so every field stays null or 0 until its setter runs.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

public class IntroAddInfo {

    private String className;
    private String coursePhoto;
    private String districtName;
    /**
     * Stays 0 until set, so a missing value and a real count of zero look the same to a reader.
     */
    private int openCourseNum;
    private String organName;
    /**
     * Organisation kind as a bare int; no constant or check in this class limits its range.
     */
    private int organType;
    /**
     * Elements are the nested CourseListBean type of CourseBean, and the list is kept by
     * reference.
     */
    private List<CourseBean.CourseListBean> recommendCourseList;
    private String subjectName;
    private String userName;
    private UserSnsBean userSns;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this object; it is null until setRecommendCourseList is called.
     */
    public List<CourseBean.CourseListBean> getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(List<CourseBean.CourseListBean> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCoursePhoto() {
        return coursePhoto;
    }

    public void setCoursePhoto(String coursePhoto) {
        this.coursePhoto = coursePhoto;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getOpenCourseNum() {
        return openCourseNum;
    }

    public void setOpenCourseNum(int openCourseNum) {
        this.openCourseNum = openCourseNum;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getOrganType() {
        return organType;
    }

    public void setOrganType(int organType) {
        this.organType = organType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserSnsBean getUserSns() {
        return userSns;
    }

    public void setUserSns(UserSnsBean userSns) {
        this.userSns = userSns;
    }

    /**
     * Static nested type, so it can be created without an IntroAddInfo instance and attached later
     * through setUserSns.
     */
    public static class UserSnsBean {

        /**
         * Counts are kept as String, so arithmetic needs parsing by the caller, and
         * Integer.parseInt throws on null or non-numeric text.
         */
        private String followerCount;
        private String follwingCount;
        /**
         * Held apart from userId; neither setter relates or checks the two values.
         */
        private String id;
        private String loginName;
        private String shareCount;
        private String userId;

        public String getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(String followerCount) {
            this.followerCount = followerCount;
        }

        public String getFollwingCount() {
            return follwingCount;
        }

        public void setFollwingCount(String follwingCount) {
            this.follwingCount = follwingCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
