/*
 * Serializable holder for the answers to an assignment: a statistic block of five counts and three
 * lists of per-student CommitBean entries, one list per commit state. No logic runs here; getters
 * return the stored references, so editing a returned list changes this object.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

public class AllAnswerInfoBean  implements Serializable {

    /**
     * Null unless set, so callers must check it before reading any count.
     */
    private StatisticBean statistic;
    /**
     * Each list is null unless set, and an empty list is distinct from a missing one.
     */
    private List<CommitBean> unCommit;
    private List<CommitBean> delayCommit;
    private List<CommitBean> commitInTime;

    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    public List<CommitBean> getUnCommit() {
        return unCommit;
    }

    public void setUnCommit(List<CommitBean> unCommit) {
        this.unCommit = unCommit;
    }

    public List<CommitBean> getDelayCommit() {
        return delayCommit;
    }

    public void setDelayCommit(List<CommitBean> delayCommit) {
        this.delayCommit = delayCommit;
    }

    public List<CommitBean> getCommitInTime() {
        return commitInTime;
    }

    public void setCommitInTime(List<CommitBean> commitInTime) {
        this.commitInTime = commitInTime;
    }

    /**
     * Nested types implement Serializable because serializing the outer bean writes them too, and
     * Java serialization fails on any reachable object that does not.
     */
    public static class StatisticBean  implements Serializable {
        /**
         * greatCount : 0
         * goodCount : 0
         * qualifiedCount : 1
         * unqualifiedCount : 0
         * unAppraiseCount : 3
         */

        private int greatCount;
        private int goodCount;
        private int qualifiedCount;
        private int unqualifiedCount;
        /**
         * Unset counts stay at the int default of 0, so a missing count reads the same as a zero
         * count.
         */
        private int unAppraiseCount;

        public int getGreatCount() {
            return greatCount;
        }

        public void setGreatCount(int greatCount) {
            this.greatCount = greatCount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getQualifiedCount() {
            return qualifiedCount;
        }

        public void setQualifiedCount(int qualifiedCount) {
            this.qualifiedCount = qualifiedCount;
        }

        public int getUnqualifiedCount() {
            return unqualifiedCount;
        }

        public void setUnqualifiedCount(int unqualifiedCount) {
            this.unqualifiedCount = unqualifiedCount;
        }

        public int getUnAppraiseCount() {
            return unAppraiseCount;
        }

        public void setUnAppraiseCount(int unAppraiseCount) {
            this.unAppraiseCount = unAppraiseCount;
        }
    }

    /**
     * One student's submission: identity, name, avatar, time cost, rating level, text answer and
     * attachments, the last as AttachType2Bean items that AttachConverter can turn into
     * AttachType1Bean.
     */
    public static class CommitBean  implements Serializable {

        private int commitId;
        private String uid;
        private String avatar;
        private String userName;
        /**
         * A plain int with no unit or range enforced here.
         */
        private int timeCost;
        private int appraiseLevel;
        /**
         * Serializing a CommitBean with a non-empty list requires AttachType2Bean to be
         * Serializable as well; otherwise writeObject throws NotSerializableException.
         */
        private List<AttachType2Bean> answerAttachList;
        private String answerContent;

        public int getCommitId() {
            return commitId;
        }

        public void setCommitId(int commitId) {
            this.commitId = commitId;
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

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<AttachType2Bean> getAnswerAttachList() {
            return answerAttachList;
        }

        public void setAnswerAttachList(List<AttachType2Bean> answerAttachList) {
            this.answerAttachList = answerAttachList;
        }

    }
}
