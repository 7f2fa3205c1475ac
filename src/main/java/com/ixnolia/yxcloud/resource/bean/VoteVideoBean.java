/*
 * Describes one entry by id, thumbnail, name, appvote, schoolname, username and url, all kept as
 * strings. Being Serializable, an instance can be put into a Bundle or Intent extra.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;

/**
 * 讯飞大赛的参赛作品
 */
public class VoteVideoBean implements Serializable {

    private String id;
    private String thumbnail;
    private String name;
    private String appvote;
    private String schoolname;
    private String username;
    private String url;

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getAppvote() {
        return appvote;
    }

    /**
     * appvote is the only field with a setter, so it alone can be changed after the object is
     * filled.
     */
    public void setAppvote(String appvote) {
        this.appvote = appvote;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getUsername() {
        return username;
    }

    public String getUrl() {
        return url;
    }
}
