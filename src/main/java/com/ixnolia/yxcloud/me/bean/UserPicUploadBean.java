/*
 * Result of an avatar upload: a full picture address, a picture path and a width, all kept as
 * strings and exposed through getters only.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;

/**
 * 头像上传结果
 */
public class UserPicUploadBean implements Serializable {

    private String fullpicurl;
    private String picurl;
    private String picwidth;

    public String getFullpicurl() {
        return fullpicurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getPicwidth() {
        return picwidth;
    }
}
