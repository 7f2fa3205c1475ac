/*
 * Holds a course-table result: a result code and message, two lesson counts, a day count, the
 * current week day, a list of KbDtoJsonBean entries and a list of week names. It is a plain data
 * holder with no logic. Unset int fields read as 0 and unset object fields as null. The lists are
 * returned by reference, so callers that modify them change the bean's contents.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.util.List;

public class CourseTableBean {

    private int amLessons;
    private int days;
    private int nowWeekDay;
    private int pmLessons;
    /**
     * reCode and reMsg form a result pair, and nothing in this class checks or interprets them.
     */
    private int reCode;
    private String reMsg;
    /**
     * Each entry carries its own theDay and theJie values, and the List type itself does not sort
     * entries by them.
     */
    private List<KbDtoJsonBean> kbDtoJson;
    private List<String> weekNames;

    public int getAmLessons() {
        return amLessons;
    }

    public void setAmLessons(int amLessons) {
        this.amLessons = amLessons;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getNowWeekDay() {
        return nowWeekDay;
    }

    public void setNowWeekDay(int nowWeekDay) {
        this.nowWeekDay = nowWeekDay;
    }

    public int getPmLessons() {
        return pmLessons;
    }

    public void setPmLessons(int pmLessons) {
        this.pmLessons = pmLessons;
    }

    public int getReCode() {
        return reCode;
    }

    public void setReCode(int reCode) {
        this.reCode = reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }

    public List<KbDtoJsonBean> getKbDtoJson() {
        return kbDtoJson;
    }

    public void setKbDtoJson(List<KbDtoJsonBean> kbDtoJson) {
        this.kbDtoJson = kbDtoJson;
    }

    public List<String> getWeekNames() {
        return weekNames;
    }

    public void setWeekNames(List<String> weekNames) {
        this.weekNames = weekNames;
    }

    /**
     * One table entry: String ids for class, subject and teacher alongside their display names, an
     * int nodalType, and the theDay/theJie pair.
     */
    public static class KbDtoJsonBean {

        private String classId;
        private String fClassname;
        private int nodalType;
        private String subName;
        private String subjectId;
        private String tName;
        private String teacherId;
        private int theDay;
        private int theJie;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * The accessors for fClassname and tName are spelled getFClassname and getTName, with a
         * capital after the lowercase prefix, so any code that looks them up by name must use
         * these spellings.
         */
        public String getFClassname() {
            return fClassname;
        }

        public void setFClassname(String fClassname) {
            this.fClassname = fClassname;
        }

        public int getNodalType() {
            return nodalType;
        }

        public void setNodalType(int nodalType) {
            this.nodalType = nodalType;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getTName() {
            return tName;
        }

        public void setTName(String tName) {
            this.tName = tName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public int getTheDay() {
            return theDay;
        }

        public void setTheDay(int theDay) {
            this.theDay = theDay;
        }

        public int getTheJie() {
            return theJie;
        }

        public void setTheJie(int theJie) {
            this.theJie = theJie;
        }
    }
}
