/*
 * Holds one lesson resource with an id, a resourceId, a name and an extension, all as strings.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 课时资源
 */
public class UploadNetworkDataBean {
    /**
     * id and resourceId are separate fields; nothing here keeps them in step.
     */
    private String id;
    private String resourceId;
    private String name;
    /**
     * Kept as the raw extension string; nothing here checks or normalises it.
     */
    private String ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

}
