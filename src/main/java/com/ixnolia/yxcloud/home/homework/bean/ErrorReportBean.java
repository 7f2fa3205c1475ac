/*
 * Carries a homework error report in three parts: one averaged feedback summary, a per-student
 * answer list and a per-question rate list, each held in its own nested static class. Values go in
 * and out through plain setters and getters with no checks or copies, so a getter returns whatever
 * reference was last stored, and a list stays null until it is set. The one piece of logic is
 * getCorrectRate, which turns a question's two stored rates into a whole number clamped to 0..100.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.util.List;

public class ErrorReportBean {
    private AvgFeedbackBean avgFeedback;
    private List<AnswerInfoListBean> answerInfoList;
    /**
     * Each entry can report its own correct percentage through getCorrectRate, computed from that
     * entry's errorRate and halfErrorRate.
     */
    private List<ErrorRateListBean> errorRateList;

    public AvgFeedbackBean getAvgFeedback() {
        return avgFeedback;
    }

    public void setAvgFeedback(AvgFeedbackBean avgFeedback) {
        this.avgFeedback = avgFeedback;
    }

    public List<AnswerInfoListBean> getAnswerInfoList() {
        return answerInfoList;
    }

    public void setAnswerInfoList(List<AnswerInfoListBean> answerInfoList) {
        this.answerInfoList = answerInfoList;
    }

    public List<ErrorRateListBean> getErrorRateList() {
        return errorRateList;
    }

    public void setErrorRateList(List<ErrorRateListBean> errorRateList) {
        this.errorRateList = errorRateList;
    }

    /**
     * Aggregate feedback figures are all ints, so any averages are held as whole numbers and read
     * as 0 when never set.
     */
    public static class AvgFeedbackBean {
        private int avgAmount;
        private int avgDifficulty;
        private int avgTimeCost;
        private int feedbackCount;
        private int studentCount;

        public int getAvgAmount() {
            return avgAmount;
        }

        public void setAvgAmount(int avgAmount) {
            this.avgAmount = avgAmount;
        }

        public int getAvgDifficulty() {
            return avgDifficulty;
        }

        public void setAvgDifficulty(int avgDifficulty) {
            this.avgDifficulty = avgDifficulty;
        }

        public int getAvgTimeCost() {
            return avgTimeCost;
        }

        public void setAvgTimeCost(int avgTimeCost) {
            this.avgTimeCost = avgTimeCost;
        }

        public int getFeedbackCount() {
            return feedbackCount;
        }

        public void setFeedbackCount(int feedbackCount) {
            this.feedbackCount = feedbackCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }
    }

    /**
     * One student's submission entry; uid is held as a String while commitId is an int.
     */
    public static class AnswerInfoListBean {
        private int appraiseLevel;
        private int commitId;
        private int timeCost;
        private String uid;
        private String userName;

        public int getAppraiseLevel() {
            return appraiseLevel;
        }

        public void setAppraiseLevel(int appraiseLevel) {
            this.appraiseLevel = appraiseLevel;
        }

        public int getCommitId() {
            return commitId;
        }

        public void setCommitId(int commitId) {
            this.commitId = commitId;
        }

        public int getTimeCost() {
            return timeCost;
        }

        public void setTimeCost(int timeCost) {
            this.timeCost = timeCost;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Per-question rates; getCorrectRate subtracts both errorRate and halfErrorRate from 100, and
     * a value of -1 in either forces a result of 0.
     */
    public static class ErrorRateListBean {
        private int errorRate;
        private int halfErrorRate;
        private boolean hasAppraise;
        private int questionIndex;
        private int type;

        public int getErrorRate() {
            return errorRate;
        }

        public void setErrorRate(int errorRate) {
            this.errorRate = errorRate;
        }

        public boolean isHasAppraise() {
            return hasAppraise;
        }

        public void setHasAppraise(boolean hasAppraise) {
            this.hasAppraise = hasAppraise;
        }

        public int getQuestionIndex() {
            return questionIndex;
        }

        public void setQuestionIndex(int questionIndex) {
            this.questionIndex = questionIndex;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHalfErrorRate() {
            return halfErrorRate;
        }

        public void setHalfErrorRate(int halfErrorRate) {
            this.halfErrorRate = halfErrorRate;
        }

        /**
         * 计算正确率
         */
        public int getCorrectRate() {
            // Start from 100 and remove both shares, e.g. errorRate 20 and halfErrorRate 10 give
            // 100 - 20 - 10 = 70.
            int rate = 100;

            // Both rates must differ from -1; if either is -1 the result is 0 regardless of the
            // other, e.g. errorRate -1 with halfErrorRate 0 yields 0, not 101.
            if (errorRate != -1 && halfErrorRate != -1) {
                rate = rate - errorRate - halfErrorRate;
            } else {
                rate = 0;
            }
            // Clamp into 0..100: errorRate 60 plus halfErrorRate 50 gives -10, returned as 0,
            // while other negative inputs such as errorRate -5 with halfErrorRate 0 give 105,
            // returned as 100.
            if (rate <= 0) {
                rate = 0;
            } else if (rate >= 100) {
                rate = 100;
            }
            return rate;
        }
    }
}
