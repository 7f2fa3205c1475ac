/*
 * Read-only trio of Strings; difficulty is text as well, so ordering questions by difficulty first
 * needs a conversion.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 题库题目信息: 题型、知识点、难度
 */
public class QInfoBean implements Serializable {

    private String section;
    private String knowledge;
    private String difficulty;

    public String getSection() {
        return section;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public String getDifficulty() {
        return difficulty;
    }
}
