/*
 * Read-only result for one question: a wrapper object that holds a list of students, each with a
 * userName and an int result code.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某题的答题结果名单
 */
public class ErrorListBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<AnswerResultListBean> answerResultList;

        public List<AnswerResultListBean> getAnswerResultList() {
            return answerResultList;
        }

        public static class AnswerResultListBean implements Serializable {
            // 0 答错
            private int result;
            private String userName;

            public int getResult() {
                return result;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
