/*
 * Serializable value holder for a teaching plan hand-off: a write flag, a term id, a plan id and a
 * plan title, with no logic beyond getters and setters.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

public class TeachPlanTransferBean implements Serializable{

    /*isWrite	Y|integer|1:书写教学计划;0:不书写
    termId	N|integer
    teachPlanId	N|integer|教学计划ID
    teachPlanTitle	N|string|教学计划标题*/

    private int isWrite;
    /**
     * Primitive ints default to 0, so an unset termId or teachPlanId cannot be told apart from an
     * id of 0, and an unset isWrite reads as the 0 case described above.
     */
    private int termId;
    private int teachPlanId;
    private String teachPlanTitle;

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getTeachPlanId() {
        return teachPlanId;
    }

    public void setTeachPlanId(int teachPlanId) {
        this.teachPlanId = teachPlanId;
    }

    public String getTeachPlanTitle() {
        return teachPlanTitle;
    }

    public void setTeachPlanTitle(String teachPlanTitle) {
        this.teachPlanTitle = teachPlanTitle;
    }
}
