/*
 * One image or attachment of a notice, with a display name, a download URL and a resource id.
 * NoticeDetailFrag loads images from download_url and passes the name to FileTypeMatcher to choose
 * how a clicked file is opened.
 */
package com.ixnolia.yxcloud.home.interact_h_s.bean;

import java.io.Serializable;

/** 通知附件 */
public class ResBean implements Serializable {

    private String name;
    private String download_url;
    private String res_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }
}
