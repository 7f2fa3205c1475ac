/*
 * Records a selection along a fixed chain of levels, each kept as a TreePairBean, plus the last
 * saved path string. Every field is set and read on its own, with no check between levels, so any
 * of them may be null while the others are set.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

public class TreeRecordBean implements Serializable {
    /**
     * Java serialization of this record succeeds only if each non-null TreePairBean field is
     * itself serializable; null fields are written without trouble.
     */
    private TreePairBean section;
    private TreePairBean phase;
    private TreePairBean grade;
    private TreePairBean volumn;
    private TreePairBean subject;
    private TreePairBean edition;
    private TreePairBean book;
    private TreePairBean chapter;

    private String lastPath; //最后一次保存的path

    public TreePairBean getSection() {
        return section;
    }

    public void setSection(TreePairBean section) {
        this.section = section;
    }

    public String getLastPath() {
        return lastPath;
    }

    /**
     * Stored exactly as given, null included, with no check against the levels above.
     */
    public void setLastPath(String lastPath) {
        this.lastPath = lastPath;
    }

    public TreePairBean getPhase() {
        return phase;
    }

    public void setPhase(TreePairBean phase) {
        this.phase = phase;
    }

    public TreePairBean getGrade() {
        return grade;
    }

    public void setGrade(TreePairBean grade) {
        this.grade = grade;
    }

    public TreePairBean getVolumn() {
        return volumn;
    }

    public void setVolumn(TreePairBean volumn) {
        this.volumn = volumn;
    }

    public TreePairBean getSubject() {
        return subject;
    }

    public void setSubject(TreePairBean subject) {
        this.subject = subject;
    }

    public TreePairBean getEdition() {
        return edition;
    }

    public void setEdition(TreePairBean edition) {
        this.edition = edition;
    }

    public TreePairBean getBook() {
        return book;
    }

    public void setBook(TreePairBean book) {
        this.book = book;
    }

    public TreePairBean getChapter() {
        return chapter;
    }

    public void setChapter(TreePairBean chapter) {
        this.chapter = chapter;
    }
}
