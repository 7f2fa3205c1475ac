/*
 * Holds the detail data of one homework: teacher, classes, question card, attachment lists,
 * submission flags and timing strings, with each nested part in its own static class. It carries
 * no logic; every accessor stores or returns the reference it is given, so lists stay null until
 * set and callers share the list objects the bean holds. Several fields overlap with HomeWorkBean,
 * but some types differ, such as pubLevel being an int here.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.util.List;

/**
 * Func:用于解析未提交作业详情的数据
 */

public class UnCommitHomeWorkDetailsBean {

    /**
     * answerContent, comment and answerAttachList are kept apart from content and attachList; each
     * has its own setter and nothing copies values between them.
     */
    private String answerContent;
    private String title;
    private int type;
    private int pubLevel;
    private String subjectCode;
    /**
     * The boolean is named isSubstitue, so its accessors become isIsSubstitue and setIsSubstitue,
     * and a reader that maps by property name sees the property under that doubled name.
     */
    private boolean isSubstitue;
    /**
     * substitueUid, substitueUserName and feedback are typed Object, so they accept any value; a
     * caller must check the runtime type before casting, or a ClassCastException follows.
     */
    private Object substitueUid;
    private Object substitueUserName;
    private int commitType;
    private String creator;
    private String content;
    private String deadLine;
    private String createTime;
    private String answerPubTime;
    private int fromApp;
    private String subjectName;
    private Object feedback;
    /**
     * serverTime, like deadLine and createTime, is a plain string; nothing here parses it or
     * compares it with deadLine.
     */
    private String serverTime;
    private TeacherBean teacher;
    /**
     * homeworkAssignId is an int and reads as 0 when never set.
     */
    private int homeworkAssignId;
    private QuestionCardBean questionCard;
    /**
     * hasCommit, commitCount and canCommit are independent fields; nothing here derives canCommit
     * from the others or from deadLine.
     */
    private boolean hasCommit;
    private int commitCount;
    private boolean canCommit;
    /**
     * Both attachment lists use AttachType2Bean elements, while the question card's questions take
     * AttachType1Bean as their type argument.
     */
    private List<AttachType2Bean> answerAttachList;
    private List<AttachType2Bean> attachList;
    private List<ClassInfoListBean> classInfoList;
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public List<AttachType2Bean> getAnswerAttachList() {
        return answerAttachList;
    }

    public void setAnswerAttachList(List<AttachType2Bean> answerAttachList) {
        this.answerAttachList = answerAttachList;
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

    public int getPubLevel() {
        return pubLevel;
    }

    public void setPubLevel(int pubLevel) {
        this.pubLevel = pubLevel;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public boolean isIsSubstitue() {
        return isSubstitue;
    }

    public void setIsSubstitue(boolean isSubstitue) {
        this.isSubstitue = isSubstitue;
    }

    public Object getSubstitueUid() {
        return substitueUid;
    }

    public void setSubstitueUid(Object substitueUid) {
        this.substitueUid = substitueUid;
    }

    public Object getSubstitueUserName() {
        return substitueUserName;
    }

    public void setSubstitueUserName(Object substitueUserName) {
        this.substitueUserName = substitueUserName;
    }

    public int getCommitType() {
        return commitType;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAnswerPubTime() {
        return answerPubTime;
    }

    public void setAnswerPubTime(String answerPubTime) {
        this.answerPubTime = answerPubTime;
    }

    public int getFromApp() {
        return fromApp;
    }

    public void setFromApp(int fromApp) {
        this.fromApp = fromApp;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Object getFeedback() {
        return feedback;
    }

    public void setFeedback(Object feedback) {
        this.feedback = feedback;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public int getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public void setHomeworkAssignId(int homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    public QuestionCardBean getQuestionCard() {
        return questionCard;
    }

    public void setQuestionCard(QuestionCardBean questionCard) {
        this.questionCard = questionCard;
    }

    public boolean isHasCommit() {
        return hasCommit;
    }

    public void setHasCommit(boolean hasCommit) {
        this.hasCommit = hasCommit;
    }

    public int getCommitCount() {
        return commitCount;
    }

    public void setCommitCount(int commitCount) {
        this.commitCount = commitCount;
    }

    public boolean isCanCommit() {
        return canCommit;
    }

    public void setCanCommit(boolean canCommit) {
        this.canCommit = canCommit;
    }

    public List<AttachType2Bean> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachType2Bean> attachList) {
        this.attachList = attachList;
    }

    public List<ClassInfoListBean> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfoListBean> classInfoList) {
        this.classInfoList = classInfoList;
    }

    /**
     * Teacher identity for the homework; uid is a String, unlike the int substituteUserId in
     * HomeWorkBean.
     */
    public static class TeacherBean {
        private String uid;
        private String userName;
        private String avatar;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Wraps the question list in one more object, so reading questions goes through
     * getQuestionCard().getQuestions(), and either step can return null.
     */
    public static class QuestionCardBean {

        private List<QuestionsBean<AttachType1Bean>> questions;

        public List<QuestionsBean<AttachType1Bean>> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean<AttachType1Bean>> questions) {
            this.questions = questions;
        }
    }

    /**
     * One class the homework is tied to; classInfoList can hold several, whereas HomeWorkBean
     * keeps a single classId and className.
     */
    public static class ClassInfoListBean {
        private String classId;
        private String className;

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
    }
}
