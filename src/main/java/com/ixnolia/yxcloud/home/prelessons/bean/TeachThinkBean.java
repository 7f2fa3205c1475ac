/*
 * Read-only model of the teaching-reflection list response: a course list beside a thinkList
 * wrapper whose datalist holds one entry per reflection. Each entry carries an id, title, share
 * flag, course id and type, plus a creation time wrapped in its own object with a single time
 * field. CheckTeachReflectionFrag receives one such entry and sends its id and type to the detail
 * request.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教学反思列表: 课程列表 + {"thinkList":{"datalist":[...]}}
 */
public class TeachThinkBean implements Serializable {

    private List<LessonListBean> lessonList;
    private ThinkListBean thinkList;

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }

    public ThinkListBean getThinkList() {
        return thinkList;
    }

    public static class ThinkListBean implements Serializable {

        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean implements Serializable {

            /**
             * id : 1
             * title : 教学内容
             * shareFlg : 0 未分享, 1 已分享
             * courseId : 课程id
             * type : 0 课程反思, 1 其他反思
             * crtDttm : {"time":1504195200000}
             */

            private int id;
            private String title;
            private int shareFlg;
            private String courseId;
            private int type;
            private CrtDttmBean crtDttm;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getShareFlg() {
                return shareFlg;
            }

            public String getCourseId() {
                return courseId;
            }

            public int getType() {
                return type;
            }

            public CrtDttmBean getCrtDttm() {
                return crtDttm;
            }

            public static class CrtDttmBean implements Serializable {

                /**
                 * Kept as a long because values such as the sample 1504195200000 are far above the
                 * int limit of about 2.1 billion.
                 */
                private long time;

                public long getTime() {
                    return time;
                }
            }
        }
    }
}
