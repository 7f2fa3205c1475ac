/*
 * Pairs a primary title with a subtitle; because the fields are package-private, code in this
 * package can also read them directly.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

public class GuidanceGroupBean {
    String primaryTitle;
    String subTitle;

    public GuidanceGroupBean() {
        super();
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public void setPrimaryTitle(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
