/*
 * Read-only pairing of two int rates with the full question they describe, where the question uses
 * camelCase attachments and can carry library question data.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 题库作业每题的错误率
 */
public class LibErrorRateDetailBean implements Serializable {

    private int errorRate;
    private int halfErrorRate;
    private QuestionsBean<AttachType2Bean> question;

    public int getErrorRate() {
        return errorRate;
    }

    public int getHalfErrorRate() {
        return halfErrorRate;
    }

    public QuestionsBean<AttachType2Bean> getQuestion() {
        return question;
    }
}
