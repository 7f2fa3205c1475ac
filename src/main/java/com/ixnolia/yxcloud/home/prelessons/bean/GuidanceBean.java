/*
 * Aggregates the home-guide data: one school calendar title plus four lists, each of a small
 * nested bean. Most nested beans carry only a title, while PrepareStatListBean holds grade,
 * subject and two hour counts.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页使用引导: 校历、课程、计划、备课统计、反思
 */
public class GuidanceBean implements Serializable {

    /**
     * Unlike the lists, this starts null and stays null if nothing fills it.
     */
    private SchCalendarBean schCalendar;
    /**
     * The four lists start empty, so their getters return an empty list rather than null unless
     * something assigns null over them.
     */
    private List<LessonListBean> lessonList = new ArrayList<>();
    private List<TeachPlanListBean> teachPlanList = new ArrayList<>();
    private List<PrepareStatListBean> prepareStatList = new ArrayList<>();
    private List<ThinkListBean> thinkList = new ArrayList<>();

    public SchCalendarBean getSchCalendar() {
        return schCalendar;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public List<TeachPlanListBean> getTeachPlanList() {
        return teachPlanList;
    }

    public List<PrepareStatListBean> getPrepareStatList() {
        return prepareStatList;
    }

    public List<ThinkListBean> getThinkList() {
        return thinkList;
    }

    public static class SchCalendarBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Distinct from the top-level LessonListBean in this package: this one carries only a title.
     */
    public static class LessonListBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class TeachPlanListBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * The two counts can be compared directly. For example, lessonHours 20 with periodsNum 12
     * leaves 8 hours to prepare.
     */
    public static class PrepareStatListBean implements Serializable {

        /**
         * grade : 年级名称
         * subject : 学科名称
         * lessonHours : 应备课时
         * periodsNum : 已备课时
         */

        private String grade;
        private String subject;
        private int lessonHours;
        /**
         * Both counts default to 0 when missing.
         */
        private int periodsNum;

        public String getGrade() {
            return grade;
        }

        public String getSubject() {
            return subject;
        }

        public int getLessonHours() {
            return lessonHours;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }
    }

    public static class ThinkListBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
