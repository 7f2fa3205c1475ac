/*
 * Serializable holder for a homework submission: text content, deadline, class and assignment ids,
 * difficulty, time cost, amount, an answer card list and attachments. It is a separate top-level
 * type from the nested CommitBean classes in AllAnswerInfoBean and CommitstateBean, so the import
 * decides which one a caller gets.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

public class CommitBean implements Serializable {

    private String content;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String deadLine;
    private String classId;
    private int difficulty;
    private String homeworkAssignId;
    private int timeCost;
    /**
     * A plain int that reads as 0 when never set.
     */
    private int amount;
    private List<AnswerCardBean> answerCard;
    /**
     * Attachments use the AttachType1Bean form, which AttachConverter.type2ToType1 produces from
     * AttachType2Bean records.
     */
    private List<AttachType1Bean> attachment;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public void setHomeworkAssignId(String homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<AnswerCardBean> getAnswerCard() {
        return answerCard;
    }

    public void setAnswerCard(List<AnswerCardBean> answerCard) {
        this.answerCard = answerCard;
    }

    public List<AttachType1Bean> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachType1Bean> attachment) {
        this.attachment = attachment;
    }

}
