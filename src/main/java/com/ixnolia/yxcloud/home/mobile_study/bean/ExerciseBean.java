/*
 * Holds per-lesson test statistics as a list of LessonExerciseBean. Each entry pairs lesson and
 * homework names with an expected count, a submitted count and an average accuracy. No values are
 * derived here, so readers compute rates themselves: commitCount 18 of totalCount 24 gives 75%,
 * and a totalCount of 0 must be guarded before dividing.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 课程作业分析：各课时测试的提交与正确率
 */
public class ExerciseBean {
    private List<LessonExerciseBean> lessonList;

    public List<LessonExerciseBean> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<LessonExerciseBean> lessonList) {
        this.lessonList = lessonList;
    }

    public static class LessonExerciseBean {
        private String lessonId;
        private String lessonName;
        private String homeWorkName;
        private int totalCount;  // 应答人数
        private int commitCount;  // 已答人数
        /**
         * Arrives as text, not a number, so sorting or comparing needs parsing first, and the
         * format is whatever was received.
         */
        private String accuracy;  // 平均正确率

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getHomeWorkName() {
            return homeWorkName;
        }

        public void setHomeWorkName(String homeWorkName) {
            this.homeWorkName = homeWorkName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCommitCount() {
            return commitCount;
        }

        public void setCommitCount(int commitCount) {
            this.commitCount = commitCount;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

    }
}
