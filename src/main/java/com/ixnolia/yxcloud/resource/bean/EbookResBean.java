/*
 * Read-only title, image address and content url of one e-book, all as strings.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 电子图书
 */
public class EbookResBean {

    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
