/*
 * Carries the ids for a prepare-lesson modification, all as Strings. It is Serializable, so it can
 * be placed in an Intent extra or a Bundle.
 */
package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or renaming
 * fields changes that value, and a copy serialized earlier then fails to deserialize.
 */
public class ModifyPrepareTransferBean implements Serializable {

    private String code;
    private String operateType;
    private String prepareId;
    private String teachPlanId;
    /**
     * teachPlanId and prepareInfoId are Strings here, while the fields of the same names in
     * ModifyPrepareLessonBean and its TeachPlanInfoBean are ints.
     */
    private String teachPlanInfoId;
    private String prepareInfoId;
    private String referenceType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getPrepareId() {
        return prepareId;
    }

    public void setPrepareId(String prepareId) {
        this.prepareId = prepareId;
    }

    public String getTeachPlanId() {
        return teachPlanId;
    }

    public void setTeachPlanId(String teachPlanId) {
        this.teachPlanId = teachPlanId;
    }

    public String getTeachPlanInfoId() {
        return teachPlanInfoId;
    }

    public void setTeachPlanInfoId(String teachPlanInfoId) {
        this.teachPlanInfoId = teachPlanInfoId;
    }

    public String getPrepareInfoId() {
        return prepareInfoId;
    }

    public void setPrepareInfoId(String prepareInfoId) {
        this.prepareInfoId = prepareInfoId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }
}
