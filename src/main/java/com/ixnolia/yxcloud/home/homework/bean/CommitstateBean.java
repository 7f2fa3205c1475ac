/*
 * Serializable holder for an assignment's submission state: a statistic block of five counts and
 * three lists of per-student entries, one per commit state. Its nested CommitBean carries a
 * homework id but no avatar, answer content or attachments, unlike the nested CommitBean of
 * AllAnswerInfoBean.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

public class CommitstateBean implements Serializable {

    private StatisticBean statistic;//概况
    /**
     * The three lists are independent; nothing here checks that a student appears in only one of
     * them.
     */
    private List<CommitBean> commitInTime;//已提交
    private List<CommitBean> delayCommit;//延迟提交
    private List<CommitBean> unCommit;//未提交

    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    public List<CommitBean> getCommitInTime() {
        return commitInTime;
    }

    public void setCommitInTime(List<CommitBean> commitInTime) {
        this.commitInTime = commitInTime;
    }

    public List<CommitBean> getDelayCommit() {
        return delayCommit;
    }

    public void setDelayCommit(List<CommitBean> delayCommit) {
        this.delayCommit = delayCommit;
    }

    public List<CommitBean> getUnCommit() {
        return unCommit;
    }

    public void setUnCommit(List<CommitBean> unCommit) {
        this.unCommit = unCommit;
    }

    /**
     * Implements Serializable because serializing the outer bean writes any non-null statistic
     * along with it.
     */
    public static class StatisticBean implements Serializable {
        /**
         * greatCount : 0
         * goodCount : 0
         * qualifiedCount : 1
         * unqualifiedCount : 0
         * unAppraiseCount : 3
         */

        private int greatCount;//优秀人数
        private int goodCount;//良好人数
        /**
         * Unset counts stay at the int default of 0, so they read as zero.
         */
        private int qualifiedCount;
        private int unqualifiedCount;
        private int unAppraiseCount;//未点评数

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getGreatCount() {
            return greatCount;
        }

        public void setGreatCount(int greatCount) {
            this.greatCount = greatCount;
        }

        public int getQualifiedCount() {
            return qualifiedCount;
        }

        public void setQualifiedCount(int qualifiedCount) {
            this.qualifiedCount = qualifiedCount;
        }

        public int getUnAppraiseCount() {
            return unAppraiseCount;
        }

        public void setUnAppraiseCount(int unAppraiseCount) {
            this.unAppraiseCount = unAppraiseCount;
        }

        public int getUnqualifiedCount() {
            return unqualifiedCount;
        }

        public void setUnqualifiedCount(int unqualifiedCount) {
            this.unqualifiedCount = unqualifiedCount;
        }
    }

    /**
     * One student's entry; it is Serializable because each list element is written along with the
     * outer bean.
     */
    public static class CommitBean implements Serializable {

        private int commitId;
        /**
         * Both ids are ints that default to 0, so an unset id cannot be told apart from an id of
         * 0.
         */
        private int homeworkId;
        private String uid;
        private String userName;
        /**
         * timeCost and appraiseLevel are raw ints with no unit or range enforced here.
         */
        private int timeCost;
        private int appraiseLevel;

        public int getCommitId() {
            return commitId;
        }

        public void setCommitId(int commitId) {
            this.commitId = commitId;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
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

        public int getTimeCost() {
            return timeCost;
        }

        public void setTimeCost(int timeCost) {
            this.timeCost = timeCost;
        }

        public int getAppraiseLevel() {
            return appraiseLevel;
        }

        public void setAppraiseLevel(int appraiseLevel) {
            this.appraiseLevel = appraiseLevel;
        }

    }
}
