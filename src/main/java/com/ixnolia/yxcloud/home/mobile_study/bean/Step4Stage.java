/*
 * Holds the fourth step of opening a course. glist is a list of code, value and description
 * entries, where the description marks selection. requiredRead is stored as a single string. The
 * class has no logic beyond getters and setters.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 开课第四步：适学范围与学员必修
 */
public class Step4Stage {
    private List<GlistBean> glist;
    /**
     * Stored as a plain string; no conversion to boolean or number is done here.
     */
    private String requiredRead;

    public List<GlistBean> getGlist() {
        return glist;
    }

    public void setGlist(List<GlistBean> glist) {
        this.glist = glist;
    }

    public String getRequiredRead() {
        return requiredRead;
    }

    public void setRequiredRead(String requiredRead) {
        this.requiredRead = requiredRead;
    }

    /**
     * Every field is a string, including the selection marker in description.
     */
    public static class GlistBean {
        private String code;
        private String value;
        private String description;  // "true" 已选

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
