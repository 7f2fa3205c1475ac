/*
 * Holds the introduction data of one course. Text fields include title, teacher name, outline,
 * reading material and cover photo URL. Counters include lesson count, participant total, views
 * and recommendations. It also keeps an overall progress percent, the study status and access
 * values, and two boolean flags. Every field has a plain getter and setter with no checks, so
 * unset numbers read 0, unset text reads null and unset flags read false.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 保存一次请求课程课程介绍到本地的所有对象
 */
public class CourseIntroduceBean {
    /**
     * No code here interprets authType, studyAccess or type; their int values mean whatever
     * callers compare them against.
     */
    private int authType;

    private String arange;

    private String bookInfo;

    private String courseId;

    private String courseIntroduce;

    /**
     * courseType is a String kept apart from the int type field, and nothing here keeps the two in
     * step.
     */
    private String courseType;

    private String startTime;             //出版日期

    private String title;                   // 课程标题

    private String userName;                // 课程老师

    private String outLine;                 // 课程目标

    private String read;            //阅读资料

    private String photoUrl;

    /**
     * score is a float, but its setter takes an int, so values stored through setScore are whole
     * numbers.
     */
    private float score;

    private int lessonCount;            // 课时数量

    private int partNum;                //总人数

    private int percent;            //总进度比例

    private int recommendNum;               // 推荐的学生数量

    private int type;        // 课程类型

    private int viewNum;     //课程的浏览量

    private int studyStatus;    //当前用户的学习状态

    private int studyAccess;

    private String userID;

    /**
     * The booleans are named isLove and isRecommend, so their getters come out as isIsLove and
     * isIsRecommend. Bean tools reading those getters see properties named isLove and isRecommend.
     */
    private boolean isLove;

    private boolean isRecommend;

    public boolean isIsLove() {
        return isLove;
    }

    public void setIsLove(boolean isLove) {
        this.isLove = isLove;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getStudyAccess() {
        return studyAccess;
    }

    public void setStudyAccess(int studyAccess) {
        this.studyAccess = studyAccess;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getArange() {
        return arange;
    }

    public void setArange(String arange) {
        this.arange = arange;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(String bookInfo) {
        this.bookInfo = bookInfo;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getOutLine() {
        return outLine;
    }

    public void setOutLine(String outLine) {
        this.outLine = outLine;
    }

    public int getPartNum() {
        return partNum;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public float getScore() {
        return score;
    }

    /**
     * The int argument is widened to float: a score of 4 is stored as 4.0f, and no fractional
     * score can be set here.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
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

    /**
     * setType takes any int, and the separate courseType String is not updated with it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getViewNum() {
        return viewNum;
    }

    /**
     * The count is stored as given, negatives included, since no check guards the range.
     */
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
