/*
 * Response for the textbooks of one version: a status code, a message, and a list of book code and
 * name pairs.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

/**
 * 版本下的教材列表
 */
public class TextBookWrapperBean {

    private int reCode;
    private String reMsg;
    private List<TextbookListBean> textbookList;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public List<TextbookListBean> getTextbookList() {
        return textbookList;
    }

    /**
     * Static nested class, so entries are created without an outer wrapper instance.
     */
    public static class TextbookListBean {

        private String bookCode;
        private String bookName;

        public String getBookCode() {
            return bookCode;
        }

        public String getBookName() {
            return bookName;
        }
    }
}
