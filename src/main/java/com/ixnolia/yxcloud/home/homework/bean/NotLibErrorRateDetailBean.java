/*
 * Mutable per-question rate row that identifies the question only by questionIndex, number and
 * type, rather than holding the question itself. Both rates are plain ints, so any fractional part
 * is lost. A rate that was never set reads as 0, the same as a real rate of 0.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 普通和答题卡作业每题的错误率
 */
public class NotLibErrorRateDetailBean implements Serializable {

    private int questionIndex;
    private String number;
    private int type;
    private int errorRate;
    private int halfErrorRate;

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getErrorRate() {
        return errorRate;
    }

    public void setErrorRate(int errorRate) {
        this.errorRate = errorRate;
    }

    public int getHalfErrorRate() {
        return halfErrorRate;
    }

    public void setHalfErrorRate(int halfErrorRate) {
        this.halfErrorRate = halfErrorRate;
    }
}
