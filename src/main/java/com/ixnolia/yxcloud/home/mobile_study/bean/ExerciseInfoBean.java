/*
 * Three fields about one test: its own id, a source id and an int source type. Plain data with no
 * logic, and not Serializable, so it cannot go into an Intent extra by itself.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

/**
 * 课时测试信息
 */
public class ExerciseInfoBean {
    private String exerciseId;
    private String sourceId;
    private int sourceType;

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

}
