/*
 * Mutable holder for one answer-card entry, where setters fill the type, the list of chosen
 * options and the free-text answer; a type that is never set reads as 0.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交作业时答题卡的一道题：选择题、判断题填 response，主观题填 answer
 */
public class AnswerCardBean implements Serializable {

    private int type;
    private List<String> response;
    private String answer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getResponse() {
        return response;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
