/*
 * Read-only entry for one rated competition work: id, thumbnail, name, match group, school,
 * subject, and rating and view counts, all as strings. It is Serializable, so a chosen entry can
 * be put into an Intent or Bundle.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;

/**
 * 评比大赛作品
 */
public class RatingResBean implements Serializable {

    private String rid;
    private String thumbnail;
    private String name;
    private String match_group;
    private String school_name;
    private String subject;
    /**
     * The counts are strings, so any arithmetic or sorting needs a parse first.
     */
    private String rate_count;
    private String view_count;

    public String getRid() {
        return rid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getMatch_group() {
        return match_group;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSubject() {
        return subject;
    }

    public String getRate_count() {
        return rate_count;
    }

    public String getView_count() {
        return view_count;
    }
}
