/*
 * Read-only serializable record for one title-assessment item: its code, name, description,
 * completion, score and maximum score.
 */
package com.ixnolia.yxcloud.me.bean;

import java.io.Serializable;

/**
 * 职称评定考核项
 */
public class RankProBean implements Serializable {

    /**
     * code : 编号
     * name : 考核项
     * description : 说明
     * complete_info : 完成百分比
     * score : 得分
     * kpi_score : 分值
     */

    private String code;
    private String name;
    private String description;
    private String complete_info;
    /**
     * Scores and completion are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String score;
    private String kpi_score;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getComplete_info() {
        return complete_info;
    }

    public String getScore() {
        return score;
    }

    public String getKpi_score() {
        return kpi_score;
    }
}
