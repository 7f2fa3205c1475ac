/*
 * Serializable pairing of the school phases and subjects offered by the question bank, each held
 * as a list of key/value entries with getters only.
 */
package com.ixnolia.yxcloud.home.homework.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 题库可选的学段与学科搭配
 */
public class SubjectPhaseBean implements Serializable {

    private List<PhaseBean> phase;
    private List<SubjectBean> subject;

    public List<PhaseBean> getPhase() {
        return phase;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public static class PhaseBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This nested SubjectBean shares its name with the package's top-level SubjectBean; inside
     * this class the name resolves to this nested key/value type.
     */
    public static class SubjectBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
