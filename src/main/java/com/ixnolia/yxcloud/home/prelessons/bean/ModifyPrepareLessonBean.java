/*
 * Describes a prepare-lesson modification: an operation type, ids for the prepare record and its
 * info entry, a code, a reference type, a periods string, a map of lesson hours, and a nested
 * teaching-plan record that holds its own paging block. Each member is a plain field behind a
 * getter and setter, so nothing is validated, defaulted or copied, and collections and nested
 * beans are stored and returned by reference. Several values held as int here are Strings in
 * ModifyPrepareTransferBean, so moving data between the two needs explicit conversion.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.util.TreeMap;

public class ModifyPrepareLessonBean {

    private String code;
    /**
     * TreeMap keeps keys in ascending order, so puts for keys 3, 1 and 2 iterate as 1, 2, 3. Under
     * natural ordering a null key throws NullPointerException, and a second put for an existing
     * key replaces its value.
     */
    private TreeMap<Integer, Integer> lessonHour;
    /**
     * This is stored as a String rather than a boolean, so any yes/no meaning lies in the text the
     * caller puts here.
     */
    private String notCheckedInEnable;
    /**
     * operateType is an int here but a String in ModifyPrepareTransferBean. Converting between
     * them needs Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on
     * non-numeric text.
     */
    private int operateType;
    private String periods;
    private String prepareId;
    /**
     * prepareId is a String, while prepareInfoId is an int that reads as 0 until set.
     */
    private int prepareInfoId;
    private String referenceType;
    /**
     * teachPlanInfo is null until set, so callers must check or assign it before reaching into its
     * fields.
     */
    private TeachPlanInfoBean teachPlanInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TreeMap<Integer, Integer> getLessonHour() {
        return lessonHour;
    }

    public void setLessonHour(TreeMap<Integer, Integer> lessonHour) {
        this.lessonHour = lessonHour;
    }

    public String getNotCheckedInEnable() {
        return notCheckedInEnable;
    }

    public void setNotCheckedInEnable(String notCheckedInEnable) {
        this.notCheckedInEnable = notCheckedInEnable;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPrepareId() {
        return prepareId;
    }

    public void setPrepareId(String prepareId) {
        this.prepareId = prepareId;
    }

    public int getPrepareInfoId() {
        return prepareInfoId;
    }

    public void setPrepareInfoId(int prepareInfoId) {
        this.prepareInfoId = prepareInfoId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public TeachPlanInfoBean getTeachPlanInfo() {
        return teachPlanInfo;
    }

    public void setTeachPlanInfo(TeachPlanInfoBean teachPlanInfo) {
        this.teachPlanInfo = teachPlanInfo;
    }

    /**
     * Teaching-plan record that mixes String codes and flags with int ids, counts, week and year,
     * and carries a PageBean.
     */
    public static class TeachPlanInfoBean {

        private String columnno;
        private String crtId;
        private String editionCd;
        /**
         * enableFlg, flago and flags are Strings whereas writeFlag is an int, so each flag must be
         * filled in its own representation.
         */
        private String enableFlg;
        private String flago;
        private String flags;
        private String gradeCd;
        private int id;
        private String lastupId;
        /**
         * lessonHours is a single int on this record, separate from the outer lessonHour map.
         */
        private int lessonHours;
        private String lessonName;
        /**
         * page is null until set, like teachPlanInfo on the outer class.
         */
        private PageBean page;
        private String subjectCd;
        private int teachPlanId;
        private String term;
        private String volumeCd;
        private int week;
        private int writeFlag;
        private int year;

        public String getColumnno() {
            return columnno;
        }

        public void setColumnno(String columnno) {
            this.columnno = columnno;
        }

        public String getCrtId() {
            return crtId;
        }

        public void setCrtId(String crtId) {
            this.crtId = crtId;
        }

        public String getEditionCd() {
            return editionCd;
        }

        public void setEditionCd(String editionCd) {
            this.editionCd = editionCd;
        }

        public String getEnableFlg() {
            return enableFlg;
        }

        public void setEnableFlg(String enableFlg) {
            this.enableFlg = enableFlg;
        }

        public String getFlago() {
            return flago;
        }

        public void setFlago(String flago) {
            this.flago = flago;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public String getGradeCd() {
            return gradeCd;
        }

        public void setGradeCd(String gradeCd) {
            this.gradeCd = gradeCd;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLastupId() {
            return lastupId;
        }

        public void setLastupId(String lastupId) {
            this.lastupId = lastupId;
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

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public String getSubjectCd() {
            return subjectCd;
        }

        public void setSubjectCd(String subjectCd) {
            this.subjectCd = subjectCd;
        }

        public int getTeachPlanId() {
            return teachPlanId;
        }

        public void setTeachPlanId(int teachPlanId) {
            this.teachPlanId = teachPlanId;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getVolumeCd() {
            return volumeCd;
        }

        public void setVolumeCd(String volumeCd) {
            this.volumeCd = volumeCd;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getWriteFlag() {
            return writeFlag;
        }

        public void setWriteFlag(int writeFlag) {
            this.writeFlag = writeFlag;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * Holds current page, page size and total count. All three read 0 until set, and nothing
         * enforces a relation between them, so currentPage 7 with totalCount 0 is accepted.
         */
        public static class PageBean {

            private int currentPage;
            private int pageSize;
            private int totalCount;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }
    }


}
