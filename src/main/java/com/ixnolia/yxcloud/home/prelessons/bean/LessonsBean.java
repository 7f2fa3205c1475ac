/*
 * Unwraps the two-level lesson list shape: myLessonList holds datalist.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的课程列表: {"myLessonList":{"datalist":[...]}}
 */
public class LessonsBean implements Serializable {

    private MyLessonListBean myLessonList;

    public MyLessonListBean getMyLessonList() {
        return myLessonList;
    }

    public static class MyLessonListBean implements Serializable {

        /**
         * Either level can be null if the data omits it, so getMyLessonList() must be checked
         * before calling getDatalist().
         */
        private List<LessonListBean> datalist;

        public List<LessonListBean> getDatalist() {
            return datalist;
        }
    }
}
