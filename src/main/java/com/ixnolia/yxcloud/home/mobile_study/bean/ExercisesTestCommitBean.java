/*
 * One answered question as submitted: type, name, the chosen answer, the correct answer and an int
 * correctness flag. The flag is an int rather than a boolean, so its meaning rests on the values
 * the caller sets; unset, it reads 0.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 提交的一道题
 */
public class ExercisesTestCommitBean {
    private String type;
    private String name;
    private String myAnswer;
    private int isCorrect;
    private String correctAnswer;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

}
