/*
 * Upload response envelope: a status code and message, plus the stored files as AttachType1Bean
 * entries of the same type that CustomHomeWorkBean takes for its attachments.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传作业附件的结果
 */
public class HomeWorkFileBeanWrapper implements Serializable {

    private int statusCode;
    private String statusMsg;
    private List<AttachType1Bean> result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<AttachType1Bean> getResult() {
        return result;
    }
}
