/*
 * Models a list of leave requests. The outer bean wraps a list of ListBean entries, each holding
 * an id, creation time, student name, leave type, start and end times and audit status as strings.
 * LeaveListAdapter displays these entries, and LeaveDetailsBean reuses ListBean for its own leave
 * list.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 假条列表 */
public class LeaveBean implements Serializable {

    /**
     * The list stays null until setList is called, and nothing here replaces it with an empty
     * list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** 假条 */
    public static class ListBean implements Serializable {

        private String id;
        private String create_time;
        /**
         * The student's name is shown as-is in the first column of each leave row.
         */
        private String stu_name;
        private String leave_type;
        private String begin_time;
        private String end_time;
        /**
         * The audit status is kept as a string. LeaveListAdapter parses it into an index of 0, 1
         * or 2 for its status labels.
         */
        private String audit_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }
    }
}
