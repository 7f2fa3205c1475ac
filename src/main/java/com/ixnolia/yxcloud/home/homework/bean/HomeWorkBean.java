/*
 * Holds one homework assignment's data: identity, title and content, class and subject, timing
 * strings, and submission and review counters. It implements Serializable, so an instance can be
 * written through Java object serialization, and every field is a primitive or a String. Accessors
 * store and return values unchanged and enforce no relation between fields, such as commitCount
 * plus unCommitCount matching stuCount.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

public class HomeWorkBean implements Serializable {
    /**
     * Int counters such as readCount read as 0 when never set, which cannot be told apart from a
     * real zero.
     */
    private int readCount;
    private int homeworkId;
    private String title;
    /**
     * pubLevel is a String here, while UnCommitHomeWorkDetailsBean stores its field of the same
     * name as an int, so moving the value between the two beans needs a conversion.
     */
    private String pubLevel;
    private int type;
    private String classId;
    private String className;
    /**
     * deadLine, createTime and anwserPubTime are kept as raw strings; nothing here parses or
     * compares them, so ordering or checking by date has to parse them first.
     */
    private String deadLine;
    private int commitType;
    private String createTime;
    private int commitCount;
    private int delayCommitCount;
    private int fromApp;
    private String content;
    private String anwserPubTime;
    private String creator;
    private String subjectCode;
    private String subjectName;
    /**
     * stuCount, unCommitCount, unAppraiseCount, commitCount and delayCommitCount are independent
     * fields; no code here keeps them consistent with one another.
     */
    private int stuCount;
    private int unCommitCount;
    private int unAppraiseCount;
    /**
     * substitute and substituteUserId are set separately, so substituteUserId stays 0 when never
     * set even if substitute is true.
     */
    private boolean substitute;
    private int substituteUserId;
    // 是否有新作业
    private boolean hasNew;
    /**
     * 作业是否可以评阅
     * -100 未处理
     */
    private int appraiseStatus = -100;
    // 后台时间友好提示
    private String friendlyDate;

    /**
     * The accessor names keep the field's spelling anwserPubTime, so anything that maps by bean
     * property name must use that spelling too.
     */
    public String getAnwserPubTime() {
        return anwserPubTime;
    }

    public void setAnwserPubTime(String anwserPubTime) {
        this.anwserPubTime = anwserPubTime;
    }

    public int getAppraiseStatus() {
        return appraiseStatus;
    }

    public void setAppraiseStatus(int appraiseStatus) {
        this.appraiseStatus = appraiseStatus;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCommitCount() {
        return commitCount;
    }

    public void setCommitCount(int commitCount) {
        this.commitCount = commitCount;
    }

    public int getCommitType() {
        return commitType;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getDelayCommitCount() {
        return delayCommitCount;
    }

    public void setDelayCommitCount(int delayCommitCount) {
        this.delayCommitCount = delayCommitCount;
    }

    public String getFriendlyDate() {
        return friendlyDate;
    }

    public void setFriendlyDate(String friendlyDate) {
        this.friendlyDate = friendlyDate;
    }

    public int getFromApp() {
        return fromApp;
    }

    public void setFromApp(int fromApp) {
        this.fromApp = fromApp;
    }

    /**
     * Boolean accessors use the is prefix, giving isHasNew here and isSubstitute below as the bean
     * property readers.
     */
    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getPubLevel() {
        return pubLevel;
    }

    public void setPubLevel(String pubLevel) {
        this.pubLevel = pubLevel;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getStuCount() {
        return stuCount;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isSubstitute() {
        return substitute;
    }

    public void setSubstitute(boolean substitute) {
        this.substitute = substitute;
    }

    public int getSubstituteUserId() {
        return substituteUserId;
    }

    public void setSubstituteUserId(int substituteUserId) {
        this.substituteUserId = substituteUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnAppraiseCount() {
        return unAppraiseCount;
    }

    public void setUnAppraiseCount(int unAppraiseCount) {
        this.unAppraiseCount = unAppraiseCount;
    }

    public int getUnCommitCount() {
        return unCommitCount;
    }

    public void setUnCommitCount(int unCommitCount) {
        this.unCommitCount = unCommitCount;
    }
}
