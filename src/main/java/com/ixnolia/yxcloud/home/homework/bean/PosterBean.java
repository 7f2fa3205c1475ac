/*
 * Mutable choice of phase, subject and an int selection type. The no-arg constructor leaves phase
 * and subject null and type at 0, while the three-argument constructor sets all three at once, as
 * in new PosterBean(phase, subject, 1).
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;

/**
 * 题库组卷的学段、学科和选题方式
 */
public class PosterBean implements Serializable {

    private String phase;
    private String subject;
    private int type;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PosterBean() {
    }

    public PosterBean(String phase, String subject, int type) {
        this.phase = phase;
        this.subject = subject;
        this.type = type;
    }
}
