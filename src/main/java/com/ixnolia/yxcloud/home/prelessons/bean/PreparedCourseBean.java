/*
 * Holds the saved preparation records for one lesson. Unlike the read-only beans here, every field
 * has a setter, so records can be built or edited locally as well as loaded.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备课中修改课程列表(modifyPrepareLessonList 的返回): 一节课已保存的备课记录
 */
public class PreparedCourseBean implements Serializable {

    /**
     * Null until loaded or set.
     */
    private List<PrepareInfoListBean> prepareInfoList;

    public List<PrepareInfoListBean> getPrepareInfoList() {
        return prepareInfoList;
    }

    public void setPrepareInfoList(List<PrepareInfoListBean> prepareInfoList) {
        this.prepareInfoList = prepareInfoList;
    }

    public static class PrepareInfoListBean implements Serializable {
        /**
         * id : 备课记录ID(prepareInfoId)
         * name : 备课名称, 如 "1.1 正数和负数[第1,2课时]"
         * periods : 课时 "1,2"
         * crtDttm : {"time":1765411200000}
         */

        private int id;
        /**
         * The name repeats the periods in brackets, per the field-note example. If periods is
         * changed through setPeriods, the name is not updated to match.
         */
        private String name;
        /**
         * Kept as one comma-joined string, as in "1,2", not as a list. Callers split it on "," to
         * get individual periods.
         */
        private String periods;
        private CrtDttmBean crtDttm;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public CrtDttmBean getCrtDttm() {
            return crtDttm;
        }

        public void setCrtDttm(CrtDttmBean crtDttm) {
            this.crtDttm = crtDttm;
        }

        /**
         * Has a setter for time, unlike the read-only CrtDttmBean classes in the other beans.
         */
        public static class CrtDttmBean implements Serializable {
            private long time;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
