/*
 * Describes a test: a resource name and path plus a list of question groups. Each group has a
 * type, a name, an option count, a question count and an answer key. Every numeric-looking field
 * is a String, so readers must parse before use.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.util.List;

/**
 * 测试题目
 */
public class ExerciseOptionAnswerBean {
    private String resourcename;
    private String resourcepath;
    private List<ObjectarrayBean> objectarray;

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourcepath() {
        return resourcepath;
    }

    public void setResourcepath(String resourcepath) {
        this.resourcepath = resourcepath;
    }

    public List<ObjectarrayBean> getObjectarray() {
        return objectarray;
    }

    public void setObjectarray(List<ObjectarrayBean> objectarray) {
        this.objectarray = objectarray;
    }

    public static class ObjectarrayBean {
        private String type;  // 0单选 1多选 2判断
        private String name;
        /**
         * A String, so "4" must be parsed to 4 before building option rows; non-numeric text makes
         * Integer.parseInt throw.
         */
        private String optionnum;  // 选项数
        private String num;  // 题数
        /**
         * The key splits on commas into items, and each item splits on '|' into question number
         * and letter: "1|A,2|C" gives 1 to A and 2 to C. This class does no splitting itself.
         */
        private String answer;  // 形如 "1|A,2|C"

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

        public String getOptionnum() {
            return optionnum;
        }

        public void setOptionnum(String optionnum) {
            this.optionnum = optionnum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

    }
}
