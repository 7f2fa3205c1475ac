/*
 * Plain mutable holder for a paged result: a count, a selected termId, a list of ListBean records
 * and a list of TermListBean entries. Each is read and written through a getter and setter pair,
 * with no validation, copying or conversion.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.util.List;

public class GrowUpBean {

    /**
     * count is stored separately from list, and nothing here keeps it equal to list.size().
     */
    private int count;
    private String termId;
    /**
     * Both lists stay null until their setters run, and the getters return the same reference that
     * was stored, so a caller that mutates a returned list changes this bean's contents.
     */
    private List<ListBean> list;
    private List<TermListBean> termList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * termId is a plain String that nothing in this class checks against the id of any
     * TermListBean in termList.
     */
    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<TermListBean> getTermList() {
        return termList;
    }

    public void setTermList(List<TermListBean> termList) {
        this.termList = termList;
    }

    /**
     * One record in list, whose fields are all Strings, including c_time, par_is_read, stu_is_read
     * and value_type. Any parsing into times, flags or numbers is left to callers, and a missing
     * value simply stays null.
     */
    public static class ListBean {

        private String c_time;
        private String id;
        private String par_is_read;
        private String stu_is_read;
        private String uid;
        private String valuator;
        private String valuator_name;
        private String value_content;
        private String value_type;
        private String wk;

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPar_is_read() {
            return par_is_read;
        }

        public void setPar_is_read(String par_is_read) {
            this.par_is_read = par_is_read;
        }

        public String getStu_is_read() {
            return stu_is_read;
        }

        public void setStu_is_read(String stu_is_read) {
            this.stu_is_read = stu_is_read;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getValuator() {
            return valuator;
        }

        public void setValuator(String valuator) {
            this.valuator = valuator;
        }

        public String getValuator_name() {
            return valuator_name;
        }

        public void setValuator_name(String valuator_name) {
            this.valuator_name = valuator_name;
        }

        public String getValue_content() {
            return value_content;
        }

        public void setValue_content(String value_content) {
            this.value_content = value_content;
        }

        public String getValue_type() {
            return value_type;
        }

        public void setValue_type(String value_type) {
            this.value_type = value_type;
        }

        public String getWk() {
            return wk;
        }

        public void setWk(String wk) {
            this.wk = wk;
        }
    }

    /**
     * One entry in termList, where startDate and endDate are kept as Strings with no format check
     * and no check that the start falls before the end.
     */
    public static class TermListBean {

        private String endDate;
        private String id;
        private String name;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
