/*
 * Serializable page of courses: two counts plus a list of CourseListBean entries, each a flat
 * record of one course. Nothing here computes or checks values; every field is kept as received,
 * and numeric fields left unset read as 0 or 0.0.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表
 */
public class CourseBean implements Serializable {
    private int count;  // 课程数
    /**
     * Kept separately from count, and neither is checked against the size of courseList here.
     */
    private int totalCount;  // 总数
    private List<CourseListBean> courseList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * 课程
     */
    public static class CourseListBean implements Serializable {
        private String id;
        private String title;
        /**
         * Used as it is; nothing in this class checks, resolves or prefixes the path.
         */
        private String coverPath;  // 封面地址
        private String userId;  // 开课教师
        private String userName;
        private int lessonCount;  // 课时数
        /**
         * Kept as text; no date parsing happens in this class, so readers must parse it in
         * whatever format was received.
         */
        private String startTime;
        /**
         * A double, so fractional ratings like 4.5 survive; any scaling to a star display has to
         * happen in the reader.
         */
        private double score;  // 评分（满分68）
        private int viewNum;  // 浏览量
        private int partNum;  // 报名数
        /**
         * Compared as a plain int; an unset bean reads 0, which matches none of the listed kinds.
         */
        private int type;  // 1同步 2兴趣 3专题
        /**
         * An int that reads 0 until set, so 0 cannot be told apart from a missing value.
         */
        private int step;  // 开课进行到的步骤
        private String sourceUrl;
        /**
         * Unlike the other counts this one is a String, so it needs Integer.parseInt before
         * arithmetic, and parseInt throws on null or non-numeric text.
         */
        private String commentCount;
        private String content;
        /**
         * An int, so only whole numbers fit; a value such as 37.5 cannot be held here.
         */
        private int percent;
        private int recommendNum;
        private int times;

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

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(int lessonCount) {
            this.lessonCount = lessonCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getPartNum() {
            return partNum;
        }

        public void setPartNum(int partNum) {
            this.partNum = partNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

    }
}
