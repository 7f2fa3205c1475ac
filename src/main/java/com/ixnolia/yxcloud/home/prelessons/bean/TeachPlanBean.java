/*
 * Unwraps the teaching plan list shape: teachPlanList holds datalist. Each item has an id, title,
 * term, three int flags and a creation date string.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教学计划列表: {"teachPlanList":{"datalist":[...]}}
 */
public class TeachPlanBean implements Serializable {

    /**
     * Either level may be null when the data omits it.
     */
    private TeachPlanListBean teachPlanList;

    public TeachPlanListBean getTeachPlanList() {
        return teachPlanList;
    }

    public static class TeachPlanListBean implements Serializable {

        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public static class DatalistBean implements Serializable {

            /**
             * id : 1
             * title : 2017-2018学年语文第一学期教学计划
             * term : "0" 第一学期, "1" 第二学期
             * isWrite : 是否已填写
             * status : 1 可修改
             * writeFlag : 1 已填写(修改需申请)
             * createdate : 2017-09-01
             */

            private int id;
            private String title;
            /**
             * A String "0" or "1", unlike CalendarBean's int termId, so compare it with equals
             * rather than with an int.
             */
            private String term;
            /**
             * An int flag, not a boolean, so code tests it against a number.
             */
            private int isWrite;
            /**
             * Per the field notes, 1 means the plan can be modified.
             */
            private int status;
            /**
             * Per the field notes, 1 means already filled, with changes needing a request.
             */
            private int writeFlag;
            /**
             * A plain date string that is not parsed, unlike the long time values in other beans.
             */
            private String createdate;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTerm() {
                return term;
            }

            public int getIsWrite() {
                return isWrite;
            }

            public int getStatus() {
                return status;
            }

            public int getWriteFlag() {
                return writeFlag;
            }

            public String getCreatedate() {
                return createdate;
            }
        }
    }
}
