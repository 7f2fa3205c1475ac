/*
 * Carries one homework record as plain fields, each with a getter and setter that store and return
 * the value unchanged, with no validation or derived values. Times and dates are kept as strings,
 * counts and codes as ints defaulting to 0, and the one flag, substitute, as a boolean read
 * through isSubstitute.
 */
package com.ixnolia.yxcloud.circle.bean;

public class Type1HomeWorkBean {
    /**
     * Kept as an unparsed string, like createTime, deadLine and friendlyDate, so any date
     * comparison has to parse it first.
     */
    private String anwserPubTime;
    /**
     * The count fields commitCount, delayCommitCount, readCount, stuCount, unAppraiseCount and
     * unCommitCount are independent ints. Nothing here keeps them consistent, so commitCount plus
     * unCommitCount is not forced to equal stuCount.
     */
    private int commitCount;
    /**
     * commitType and type are raw int codes with no range check; the dispatcher branches on the
     * same-named fields of HomeWorkBean, not of this class.
     */
    private int commitType;
    private String content;
    private String createTime;
    private String creator;
    private String deadLine;
    private int delayCommitCount;
    private String friendlyDate;
    private int fromApp;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing a flag;
     * pubLevel is likewise kept as text.
     */
    private String hasNew;
    /**
     * A String here, whereas the dispatcher turns HomeWorkBean's id into a string with
     * String.valueOf before sending it.
     */
    private String homeworkId;
    private String pubLevel;
    private int readCount;
    private int stuCount;
    private String subjectCode;
    private String subjectName;
    /**
     * substitute defaults to false and substituteUserId to 0 until set, and no check ties the two
     * together.
     */
    private boolean substitute;
    private int substituteUserId;
    private String title;
    private int type;
    private int unAppraiseCount;
    private int unCommitCount;

    public String getAnwserPubTime() {
        return anwserPubTime;
    }

    public void setAnwserPubTime(String anwserPubTime) {
        this.anwserPubTime = anwserPubTime;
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

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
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

    public String getHasNew() {
        return hasNew;
    }

    public void setHasNew(String hasNew) {
        this.hasNew = hasNew;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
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
