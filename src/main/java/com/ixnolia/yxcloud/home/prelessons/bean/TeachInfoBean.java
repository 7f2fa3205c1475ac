/*
 * Teaching plan detail: weekly entries, each with a week number and content items, plus the plan's
 * lesson holding a textbook code.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教学计划详情: 每周内容及所属课程
 */
public class TeachInfoBean implements Serializable {

    private List<TeachPlanWeekBean> teachPlanWeek;
    /**
     * The nested LessonsBean here carries only bookCode and is not the top-level LessonsBean.
     */
    private LessonsBean lessons;

    public List<TeachPlanWeekBean> getTeachPlanWeek() {
        return teachPlanWeek;
    }

    public LessonsBean getLessons() {
        return lessons;
    }

    public static class TeachPlanWeekBean implements Serializable {

        private int week;
        /**
         * May be null or empty for a week with no content.
         */
        private List<ContentBean> content;

        public int getWeek() {
            return week;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {

            /**
             * id : 1
             * title : 教学内容
             * lessonnum : 课时数
             */

            private int id;
            private String title;
            /**
             * An int count of lessons for the item, defaulting to 0 when missing.
             */
            private int lessonnum;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getLessonnum() {
                return lessonnum;
            }
        }
    }

    public static class LessonsBean implements Serializable {

        private String bookCode;

        public String getBookCode() {
            return bookCode;
        }
    }
}
