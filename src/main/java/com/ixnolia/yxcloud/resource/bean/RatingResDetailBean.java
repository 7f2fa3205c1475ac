/*
 * Read-only id, name, description and file extension of one rated work; all four are strings with
 * getters only.
 */
package com.ixnolia.yxcloud.resource.bean;

/**
 * 评比大赛作品详情
 */
public class RatingResDetailBean {

    private String rid;
    private String name;
    private String description;
    private String extension;

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getExtension() {
        return extension;
    }
}
