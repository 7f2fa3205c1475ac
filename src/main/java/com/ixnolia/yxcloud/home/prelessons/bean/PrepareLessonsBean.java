/*
 * Holds a list of prepared-lesson entries, each carrying lesson, plan and scheduling numbers plus
 * a status that its getter recomputes from the entry's periodsNum and lessonHours when the stored
 * status is 1 or 5. The outer bean only wraps the list; all logic lives in that status getter.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

public class PrepareLessonsBean implements Serializable{

    /**
     * Null until setPrepareLessonList is called; the getter hands back the same list reference it
     * was given, so callers share one list.
     */
    private List<PrepareLessonListBean> prepareLessonList;

    public List<PrepareLessonListBean> getPrepareLessonList() {
        return prepareLessonList;
    }

    public void setPrepareLessonList(List<PrepareLessonListBean> prepareLessonList) {
        this.prepareLessonList = prepareLessonList;
    }

    /**
     * Declared as a non-static inner class, so each entry is tied to an enclosing
     * PrepareLessonsBean instance and must be created through one.
     */
    public class PrepareLessonListBean implements Serializable{
        private String indexCd;
        private int lessonHours;
        private String lessonName;
        private int periodsNum;     // 说明的节次数
        private int prepareId;
        private int status;
        private int teachPlanId;
        private int teachPlanInfoId;
        private String term;
        private int week;
        private int year;

        public String getIndexCd() {
            return indexCd;
        }

        public void setIndexCd(String indexCd) {
            this.indexCd = indexCd;
        }

        public int getLessonHours() {
            return lessonHours;
        }

        public void setLessonHours(int lessonHours) {
            this.lessonHours = lessonHours;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public int getPrepareId() {
            return prepareId;
        }

        public void setPrepareId(int prepareId) {
            this.prepareId = prepareId;
        }

        /**
         * Only statuses 1 and 5 are reinterpreted: with periodsNum 0 the status becomes 2, below
         * lessonHours 3, otherwise 4. The result is written back into status, so after the first
         * call the stored value is no longer 1 or 5 and later calls return it unchanged; e.g.
         * status 1, periodsNum 2, lessonHours 4 gives 3.
         */
        public int getStatus() {
            if (status==1||status==5){
                if (periodsNum==0){
                    status=2;
                }else if (periodsNum<lessonHours){
                    status=3;
                }else if (periodsNum>=lessonHours){
                    status=4;
                }
            }
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTeachPlanId() {
            return teachPlanId;
        }

        public void setTeachPlanId(int teachPlanId) {
            this.teachPlanId = teachPlanId;
        }

        public int getTeachPlanInfoId() {
            return teachPlanInfoId;
        }

        public void setTeachPlanInfoId(int teachPlanInfoId) {
            this.teachPlanInfoId = teachPlanInfoId;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
