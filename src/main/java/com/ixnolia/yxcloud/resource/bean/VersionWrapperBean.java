/*
 * Response for the versions of one subject: a status code, a message, and a list of version code
 * and name pairs, read through getters only.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.util.List;

/**
 * 学科的版本列表
 */
public class VersionWrapperBean {

    private int reCode;
    private String reMsg;
    private List<VersionListBean> versionList;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public List<VersionListBean> getVersionList() {
        return versionList;
    }

    /**
     * Static nested class, so entries exist without a wrapper instance.
     */
    public static class VersionListBean {

        private String pubverCode;
        private String pubverName;

        public String getPubverCode() {
            return pubverCode;
        }

        public String getPubverName() {
            return pubverName;
        }
    }
}
