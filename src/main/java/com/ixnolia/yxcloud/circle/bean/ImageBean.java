/*
 * Serializable record of an uploaded image: its id, its url and its name, all plain strings.
 */
package com.ixnolia.yxcloud.circle.bean;

import java.io.Serializable;

/**
 * 上传后的图片
 */
public class ImageBean implements Serializable {

    private String imgId;
    private String url;
    private String name;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
