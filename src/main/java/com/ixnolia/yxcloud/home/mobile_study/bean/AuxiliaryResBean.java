/*
 * Pairs a name with a URL string. Both are plain Strings with no checks and read null until set.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class AuxiliaryResBean {
    private String auxiliaryName;
    private String url;

    public String getAuxiliaryName() {
        return auxiliaryName;
    }

    public void setAuxiliaryName(String auxiliaryName) {
        this.auxiliaryName = auxiliaryName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
