/*
 * Read-only pair of a publisher code and a publisher name, with no setters and no constructor
 * arguments.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 章节选题: 出版社
 */
public class ChapterDataBean implements Serializable {

    private String code;
    private String publisher;

    public String getCode() {
        return code;
    }

    public String getPublisher() {
        return publisher;
    }
}
