/*
 * Mutable date and content pair for one calendar remark.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 校历备注(SchoolCalendarInfoBean.rmks 的列表项)
 */
public class RmarksBean implements Serializable {

    /**
     * date : 备注日期 yyyy-MM-dd
     * content : 备注内容
     */

    private String date;
    private String content;

    /**
     * The date is kept as a yyyy-MM-dd string and is not parsed here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    /**
     * Both setters allow building a remark locally before sending it.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
