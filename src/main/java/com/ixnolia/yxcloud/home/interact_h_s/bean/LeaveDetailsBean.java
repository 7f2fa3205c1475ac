/*
 * Models the details of one leave request together with related summary data. It holds a
 * LeaveDetailBean with the request's own fields, two counts kept as strings, and a list of leave
 * entries. That list uses the same ListBean type as the leave list, so the two share one entry
 * shape. The outer bean, the nested bean and ListBean are all serializable, so the whole graph can
 * be serialized together.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;
import java.util.List;

/** 假条详情 */
public class LeaveDetailsBean implements Serializable {

    /**
     * The request's own details, null until setLeaveDetail is called.
     */
    private LeaveDetailBean leaveDetail;
    /**
     * Both counts are strings, so they must be parsed before they can be used as numbers, and each
     * stays null until it is set.
     */
    private String businessCount;
    private String illnessCount;
    /**
     * The entries are LeaveBean.ListBean, so this list fits the type LeaveListAdapter takes.
     */
    private List<LeaveBean.ListBean> leaveList;

    public LeaveDetailBean getLeaveDetail() {
        return leaveDetail;
    }

    public void setLeaveDetail(LeaveDetailBean leaveDetail) {
        this.leaveDetail = leaveDetail;
    }

    public String getBusinessCount() {
        return businessCount;
    }

    public void setBusinessCount(String businessCount) {
        this.businessCount = businessCount;
    }

    public String getIllnessCount() {
        return illnessCount;
    }

    public void setIllnessCount(String illnessCount) {
        this.illnessCount = illnessCount;
    }

    public List<LeaveBean.ListBean> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LeaveBean.ListBean> leaveList) {
        this.leaveList = leaveList;
    }

    /**
     * Unlike ListBean, this bean carries audit_name, content and class_name but has no id or
     * creation time.
     */
    public static class LeaveDetailBean implements Serializable {

        private String stu_name;
        private String audit_name;
        private String content;
        private String leave_type;
        private String class_name;
        private String begin_time;
        private String end_time;
        /**
         * The audit status is stored as text, in the same form as ListBean's audit_status.
         */
        private String audit_status;

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getAudit_name() {
            return audit_name;
        }

        public void setAudit_name(String audit_name) {
            this.audit_name = audit_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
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
