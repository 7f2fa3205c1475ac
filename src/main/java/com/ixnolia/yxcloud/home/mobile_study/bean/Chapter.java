/*
 * Describes a node of a nested outline. Each node has a code, a name, a hidden flag, two page-code
 * strings and a list of PagesBean code-and-name pairs. It also has a list of type strings and
 * Courses, which is a list of Chapter again.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

public class Chapter {

    /**
     * Fields begin with capital letters, so any mapping by field name, such as Gson's default,
     * expects keys spelled exactly that way.
     */
    private String Code;
    private boolean Hide;
    private String Name;

    private String PageCode;
    private String PageCodeEnd;

    /**
     * Courses holds Chapter objects, so nodes nest to any depth. Code walking the tree must
     * recurse and may meet a null list at any level.
     */
    private List<Chapter> Courses;
    private List<PagesBean> Pages;
    private List<String> Type;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public boolean isHide() {
        return Hide;
    }

    public void setHide(boolean Hide) {
        this.Hide = Hide;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPageCode() {
        return PageCode;
    }

    public void setPageCode(String PageCode) {
        this.PageCode = PageCode;
    }

    public String getPageCodeEnd() {
        return PageCodeEnd;
    }

    public void setPageCodeEnd(String PageCodeEnd) {
        this.PageCodeEnd = PageCodeEnd;
    }

    public List<Chapter> getCourses() {
        return Courses;
    }

    public void setCourses(List<Chapter> Courses) {
        this.Courses = Courses;
    }

    public List<PagesBean> getPages() {
        return Pages;
    }

    public void setPages(List<PagesBean> Pages) {
        this.Pages = Pages;
    }


    public List<String> getType() {
        return Type;
    }

    public void setType(List<String> Type) {
        this.Type = Type;
    }

    /**
     * A bare code-and-name pair with no link back to its Chapter.
     */
    public static class PagesBean {

        private String Code;
        private String Name;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
