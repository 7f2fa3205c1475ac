/*
 * Holds the list of textbook editions, each with a display name and a code.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教材版本列表
 */
public class BookVersionBean implements Serializable {

    private List<BookVersionListBean> bookVersionList;

    /**
     * Returns null if the data had no bookVersionList.
     */
    public List<BookVersionListBean> getBookVersionList() {
        return bookVersionList;
    }

    /**
     * Nested read-only entry: getName is for display and getCode identifies the edition.
     */
    public static class BookVersionListBean implements Serializable {

        /**
         * name : 教材名称
         * code : 教材编码
         */

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
