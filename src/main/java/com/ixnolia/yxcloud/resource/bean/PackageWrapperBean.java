/*
 * Resource package response holding a status code and message, totals for views, downloads and
 * size, and a map from group name to that group's files. PackageBean is Serializable, so single
 * entries can go into an Intent, while the wrapper itself is not Serializable.
 */
package com.ixnolia.yxcloud.resource.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 资源包: 包内文件按分组列出
 */
public class PackageWrapperBean {

    private int reCode;
    private String reMsg;
    private int totalvcount;
    private int totaldownloadcount;
    /**
     * The total size is a string, unlike the int totals, so it is kept in whatever form the
     * response gives.
     */
    private String totalsize;
    /**
     * HashMap iteration order is unspecified, so groups may not come out in response order.
     */
    private HashMap<String, List<PackageBean>> data;

    public int getReCode() {
        return reCode;
    }

    public String getReMsg() {
        return reMsg;
    }

    public int getTotalvcount() {
        return totalvcount;
    }

    public int getTotaldownloadcount() {
        return totaldownloadcount;
    }

    public String getTotalsize() {
        return totalsize;
    }

    public HashMap<String, List<PackageBean>> getData() {
        return data;
    }

    public static class PackageBean implements Serializable {

        private String fileurl;
        private String title;
        private String extension;

        public String getFileurl() {
            return fileurl;
        }

        public String getTitle() {
            return title;
        }

        public String getExtension() {
            return extension;
        }
    }
}
