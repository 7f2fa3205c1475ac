/*
 * Holds a resource name and a URL string with no logic. It is not Serializable, so it cannot go
 * into an Intent extra directly.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 课时视频资源
 */
public class LessonResBean {
    private String resName;
    private String resUrl;

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

}
