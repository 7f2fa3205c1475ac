/*
 * Plain data holder for an answer record with fourteen fields, each with one getter and one setter
 * and no other logic. Nothing checks values, so unset ints read 0 and unset Strings read null.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

public class AnswerBean {

    /**
     * answerId and id are two separate int fields, and setting one never changes the other.
     */
    private int answerId;
    private String correctAnswer;
    private String crtId;
    private String enableFlg;
    /**
     * flago and flags are independent String fields, and no relation between them is enforced
     * here.
     */
    private String flago;
    private String flags;
    private int id;
    /**
     * iscorrect is an int rather than a boolean, so readers compare its numeric value.
     */
    private int iscorrect;
    private String lastupId;
    private int logicNum;
    private String myAnswer;
    /**
     * num is a String while logicNum is an int, and the two are stored independently.
     */
    private String num;
    /**
     * questionType is a plain int, and no code in this class limits its range.
     */
    private int questionType;
    private String title;

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getCrtId() {
        return crtId;
    }

    public void setCrtId(String crtId) {
        this.crtId = crtId;
    }

    public String getEnableFlg() {
        return enableFlg;
    }

    public void setEnableFlg(String enableFlg) {
        this.enableFlg = enableFlg;
    }

    public String getFlago() {
        return flago;
    }

    public void setFlago(String flago) {
        this.flago = flago;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIscorrect() {
        return iscorrect;
    }

    public void setIscorrect(int iscorrect) {
        this.iscorrect = iscorrect;
    }

    public String getLastupId() {
        return lastupId;
    }

    public void setLastupId(String lastupId) {
        this.lastupId = lastupId;
    }

    public int getLogicNum() {
        return logicNum;
    }

    public void setLogicNum(int logicNum) {
        this.logicNum = logicNum;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
