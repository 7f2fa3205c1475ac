/*
 * Holds the data saved for the second step of opening a course. cs carries the course settings,
 * alongside a list of interest types, a list of labels and an organisation info string. All
 * members are plain getters and setters with no logic. Strings and lists stay null and ints stay 0
 * until they are filled.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 开课第二步的已存数据
 */
public class Step2DataBean {
    /**
     * The single course record. It is null when absent, so callers reading any step-two field
     * through it must check it first.
     */
    private CsBean cs;
    /**
     * Null when unset, which is different from an empty list of InterestTypeBean entries.
     */
    private List<InterestTypeBean> insLesTypeList;
    /**
     * Kept as one raw string; no structure is parsed out of it here.
     */
    private String orgInfo;
    /**
     * Holds the selected LabelBean entries; null when unset.
     */
    private List<LabelBean> csLabList;

    public CsBean getCs() {
        return cs;
    }

    public void setCs(CsBean cs) {
        this.cs = cs;
    }

    public List<InterestTypeBean> getInsLesTypeList() {
        return insLesTypeList;
    }

    public void setInsLesTypeList(List<InterestTypeBean> insLesTypeList) {
        this.insLesTypeList = insLesTypeList;
    }

    public String getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(String orgInfo) {
        this.orgInfo = orgInfo;
    }

    public List<LabelBean> getCsLabList() {
        return csLabList;
    }

    public void setCsLabList(List<LabelBean> csLabList) {
        this.csLabList = csLabList;
    }

    /**
     * Flat holder for the course settings. Codes and text are stored as strings, while flags and
     * amounts are stored as ints.
     */
    public static class CsBean {
        private String title;
        private String courseCatalog;
        private String phaseCode;
        private String gradeCode;
        /**
         * subject and subjectCode are separate fields; setting one leaves the other unchanged.
         */
        private String subject;
        private String subjectCode;
        /**
         * A mapper that binds by field name matches this exact spelling, so renaming the field
         * changes which key is read.
         */
        private String edtionCode;
        private String bookId;
        private String chapterCode;
        private String volumeCode;
        private String sectionCode;
        private String interestcourseCode;
        /**
         * authType, courseRight, tryseeType, learnCoin and studyAccess are primitive ints. They
         * read 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int authType;
        private int courseRight;
        /**
         * Stored as a string while tryseeType is an int; no parsing or range check is done on it.
         */
        private String tryseeTime;
        private int tryseeType;
        private int learnCoin;
        private int studyAccess;
        /**
         * briefIntroduction and outline hold free text and are passed through unchanged.
         */
        private String briefIntroduction;
        private String outline;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseCatalog() {
            return courseCatalog;
        }

        public void setCourseCatalog(String courseCatalog) {
            this.courseCatalog = courseCatalog;
        }

        public String getPhaseCode() {
            return phaseCode;
        }

        public void setPhaseCode(String phaseCode) {
            this.phaseCode = phaseCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public String getEdtionCode() {
            return edtionCode;
        }

        public void setEdtionCode(String edtionCode) {
            this.edtionCode = edtionCode;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getChapterCode() {
            return chapterCode;
        }

        public void setChapterCode(String chapterCode) {
            this.chapterCode = chapterCode;
        }

        public String getVolumeCode() {
            return volumeCode;
        }

        public void setVolumeCode(String volumeCode) {
            this.volumeCode = volumeCode;
        }

        public String getSectionCode() {
            return sectionCode;
        }

        public void setSectionCode(String sectionCode) {
            this.sectionCode = sectionCode;
        }

        public String getInterestcourseCode() {
            return interestcourseCode;
        }

        public void setInterestcourseCode(String interestcourseCode) {
            this.interestcourseCode = interestcourseCode;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getCourseRight() {
            return courseRight;
        }

        public void setCourseRight(int courseRight) {
            this.courseRight = courseRight;
        }

        public String getTryseeTime() {
            return tryseeTime;
        }

        public void setTryseeTime(String tryseeTime) {
            this.tryseeTime = tryseeTime;
        }

        public int getTryseeType() {
            return tryseeType;
        }

        public void setTryseeType(int tryseeType) {
            this.tryseeType = tryseeType;
        }

        public int getLearnCoin() {
            return learnCoin;
        }

        public void setLearnCoin(int learnCoin) {
            this.learnCoin = learnCoin;
        }

        public int getStudyAccess() {
            return studyAccess;
        }

        public void setStudyAccess(int studyAccess) {
            this.studyAccess = studyAccess;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public String getOutline() {
            return outline;
        }

        public void setOutline(String outline) {
            this.outline = outline;
        }

    }
}
