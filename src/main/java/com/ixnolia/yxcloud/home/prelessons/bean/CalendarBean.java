/*
 * Wraps a list of school calendar entries. Each entry holds id, term, title, author and a creation
 * time nested as an object with one long field, matching the sample shape in the field notes.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 校历列表
 */
public class CalendarBean implements Serializable {

    /**
     * Null when the source data has no schoolCalendarList.
     */
    private List<SchoolCalendarListBean> schoolCalendarList;

    public List<SchoolCalendarListBean> getSchoolCalendarList() {
        return schoolCalendarList;
    }

    public static class SchoolCalendarListBean implements Serializable {

        /**
         * id : 1
         * termId : 0 第一学期, 1 第二学期
         * title : 2017-2018学年第一学期校历
         * author : 作者
         * crtDttm : {"time":1504195200000}
         */

        private int id;
        /**
         * An int here, while TeachPlanBean stores its term as a String, so the two are compared
         * differently.
         */
        private int termId;
        private String title;
        private String author;
        /**
         * May be null if the data omits it, and getCrtDttm().getTime() would then throw.
         */
        private CrtDttmBean crtDttm;

        public int getId() {
            return id;
        }

        public int getTermId() {
            return termId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public CrtDttmBean getCrtDttm() {
            return crtDttm;
        }

        /**
         * Has only a getter, so the time is set only by whatever fills the fields directly.
         */
        public static class CrtDttmBean implements Serializable {

            private long time;

            public long getTime() {
                return time;
            }
        }
    }
}
