/*
 * Holds one organisation or school record as flat string and int fields, each paired with a
 * boolean flag of the same name prefixed by set. Every setter, value or flag, returns this, so a
 * record can be filled in one chain such as new
 * OrgInfoBean().setSchoolName(n).setSetSchoolName(true). Value setters and flag setters never
 * touch each other: storing a value leaves its flag false, and raising a flag stores no value, so
 * a caller relying on the flags must keep both in step itself. The class implements Serializable,
 * and all its fields are String, int or boolean.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import java.io.Serializable;

/**
 * Declares no constructor, so only the implicit no-argument one exists and a new instance starts
 * with null strings, zero ints and false flags.
 */
public class OrgInfoBean implements Serializable {

    private String address;
    private String appName;
    private String areaId;
    private String cityId;
    private String contact;
    private String countryId;
    /**
     * Times are kept as plain strings here and in updateTime and schoolOpenTime; nothing in this
     * class parses or compares them.
     */
    private String createTime;
    private String creator;
    /**
     * A flag kept as text rather than boolean, like forbidden and typeFlag; this class gives none
     * of their values a meaning.
     */
    private String delFlag;
    private String districtId;
    private String educationalSystem;
    private String eduorgCode;
    private String eduorgName;
    private String eduorgType;
    private String email;
    private String fax;
    private String forbidden;
    /**
     * Record id as text, distinct from immediateId and parentOrgId; no method here links the
     * three.
     */
    private String id;
    private String immediateId;
    private String immediateType;
    private String mobile;
    private String modificator;
    private String ownGrade;
    private String ownPhase;
    /**
     * Holds another organisation's id as text; no lookup is made against it, and nothing stops it
     * from equalling id.
     */
    private String parentOrgId;
    private String phone;
    private String postcode;
    private String provinceId;
    private String remark;
    private String schoolCode;
    private String schoolName;
    private String schoolNature;
    /**
     * Unlike most fields this is an int, so it reads 0 until set and an unset value cannot be told
     * from an explicit 0 by the value alone.
     */
    private int schoolOpenState;
    private String schoolOpenTime;
    /**
     * Also an int defaulting to 0; the accepted codes are neither defined nor checked in this
     * class.
     */
    private int schoolType;
    /**
     * First of the boolean flags; each value field has one with its name prefixed by set, and all
     * start false.
     */
    private boolean setAddress;
    private boolean setAppName;
    private boolean setAreaId;
    private boolean setCityId;
    private boolean setContact;
    private boolean setCountryId;
    private boolean setCreateTime;
    private boolean setCreator;
    private boolean setDelFlag;
    private boolean setDistrictId;
    private boolean setEducationalSystem;
    private boolean setEduorgCode;
    private boolean setEduorgName;
    private boolean setEduorgType;
    private boolean setEmail;
    private boolean setFax;
    private boolean setForbidden;
    private boolean setId;
    private boolean setImmediateId;
    private boolean setImmediateType;
    private boolean setMobile;
    private boolean setModificator;
    private boolean setOwnGrade;
    private boolean setOwnPhase;
    private boolean setParentOrgId;
    private boolean setPhone;
    private boolean setPostcode;
    private boolean setProvinceId;
    private boolean setRemark;
    private boolean setSchoolCode;
    private boolean setSchoolName;
    private boolean setSchoolNature;
    /**
     * Flag for the int schoolOpenState; since that value defaults to 0, only this flag, if callers
     * maintain it, can record that a 0 was deliberately supplied.
     */
    private boolean setSchoolOpenState;
    private boolean setSchoolOpenTime;
    private boolean setSchoolType;
    private boolean setShortName;
    private boolean setTypeFlag;
    private boolean setUpdateTime;
    /**
     * The last three value fields are declared after the flags, yet each still has its matching
     * flag among them.
     */
    private String shortName;
    private String typeFlag;
    private String updateTime;

    /**
     * Getters return the stored field directly and never consult the matching flag, so an unset
     * field yields null or 0 whether or not its flag is true.
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     * Stores the argument as given, null included, and returns this; the setAreaId flag keeps
     * whatever it held before.
     */
    public OrgInfoBean setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public String getEducationalSystem() {
        return educationalSystem;
    }

    public OrgInfoBean setEducationalSystem(String educationalSystem) {
        this.educationalSystem = educationalSystem;
        return this;
    }

    public String getImmediateId() {
        return immediateId;
    }

    public OrgInfoBean setImmediateId(String immediateId) {
        this.immediateId = immediateId;
        return this;
    }

    public String getImmediateType() {
        return immediateType;
    }

    public OrgInfoBean setImmediateType(String immediateType) {
        this.immediateType = immediateType;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public OrgInfoBean setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getOwnGrade() {
        return ownGrade;
    }

    public OrgInfoBean setOwnGrade(String ownGrade) {
        this.ownGrade = ownGrade;
        return this;
    }

    public String getOwnPhase() {
        return ownPhase;
    }

    public OrgInfoBean setOwnPhase(String ownPhase) {
        this.ownPhase = ownPhase;
        return this;
    }

    public String getPostcode() {
        return postcode;
    }

    public OrgInfoBean setPostcode(String postcode) {
        this.postcode = postcode;
        return this;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public OrgInfoBean setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
        return this;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public OrgInfoBean setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public String getSchoolNature() {
        return schoolNature;
    }

    public OrgInfoBean setSchoolNature(String schoolNature) {
        this.schoolNature = schoolNature;
        return this;
    }

    public int getSchoolOpenState() {
        return schoolOpenState;
    }

    /**
     * Accepts any int, negatives included; no range is enforced before storing.
     */
    public OrgInfoBean setSchoolOpenState(int schoolOpenState) {
        this.schoolOpenState = schoolOpenState;
        return this;
    }

    public String getSchoolOpenTime() {
        return schoolOpenTime;
    }

    public OrgInfoBean setSchoolOpenTime(String schoolOpenTime) {
        this.schoolOpenTime = schoolOpenTime;
        return this;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public OrgInfoBean setSchoolType(int schoolType) {
        this.schoolType = schoolType;
        return this;
    }

    /**
     * Flag getters use the is prefix and flag setters the setSet prefix, so isSetAreaId reads what
     * setSetAreaId writes, while getAreaId and setAreaId work on the value.
     */
    public boolean isSetAreaId() {
        return setAreaId;
    }

    /**
     * Keeping value and flag in step takes two calls: setAreaId(a).setSetAreaId(true) leaves both
     * set, while setSetAreaId(true) alone leaves areaId null yet reported as set.
     */
    public OrgInfoBean setSetAreaId(boolean setAreaId) {
        this.setAreaId = setAreaId;
        return this;
    }

    public boolean isSetEducationalSystem() {
        return setEducationalSystem;
    }

    public OrgInfoBean setSetEducationalSystem(boolean setEducationalSystem) {
        this.setEducationalSystem = setEducationalSystem;
        return this;
    }

    public boolean isSetImmediateId() {
        return setImmediateId;
    }

    public OrgInfoBean setSetImmediateId(boolean setImmediateId) {
        this.setImmediateId = setImmediateId;
        return this;
    }

    public boolean isSetImmediateType() {
        return setImmediateType;
    }

    public OrgInfoBean setSetImmediateType(boolean setImmediateType) {
        this.setImmediateType = setImmediateType;
        return this;
    }

    public boolean isSetMobile() {
        return setMobile;
    }

    public OrgInfoBean setSetMobile(boolean setMobile) {
        this.setMobile = setMobile;
        return this;
    }

    public boolean isSetOwnGrade() {
        return setOwnGrade;
    }

    public OrgInfoBean setSetOwnGrade(boolean setOwnGrade) {
        this.setOwnGrade = setOwnGrade;
        return this;
    }

    public boolean isSetOwnPhase() {
        return setOwnPhase;
    }

    public OrgInfoBean setSetOwnPhase(boolean setOwnPhase) {
        this.setOwnPhase = setOwnPhase;
        return this;
    }

    public boolean isSetPostcode() {
        return setPostcode;
    }

    public OrgInfoBean setSetPostcode(boolean setPostcode) {
        this.setPostcode = setPostcode;
        return this;
    }

    public boolean isSetSchoolCode() {
        return setSchoolCode;
    }

    public OrgInfoBean setSetSchoolCode(boolean setSchoolCode) {
        this.setSchoolCode = setSchoolCode;
        return this;
    }

    public boolean isSetSchoolName() {
        return setSchoolName;
    }

    public OrgInfoBean setSetSchoolName(boolean setSchoolName) {
        this.setSchoolName = setSchoolName;
        return this;
    }

    public boolean isSetSchoolNature() {
        return setSchoolNature;
    }

    public OrgInfoBean setSetSchoolNature(boolean setSchoolNature) {
        this.setSchoolNature = setSchoolNature;
        return this;
    }

    /**
     * Reads only the flag; with schoolOpenState at 0, true here says a caller marked the field as
     * supplied, and the value itself carries no such sign.
     */
    public boolean isSetSchoolOpenState() {
        return setSchoolOpenState;
    }

    public OrgInfoBean setSetSchoolOpenState(boolean setSchoolOpenState) {
        this.setSchoolOpenState = setSchoolOpenState;
        return this;
    }

    public boolean isSetSchoolOpenTime() {
        return setSchoolOpenTime;
    }

    public OrgInfoBean setSetSchoolOpenTime(boolean setSchoolOpenTime) {
        this.setSchoolOpenTime = setSchoolOpenTime;
        return this;
    }

    /**
     * Same role for schoolType, the other int field whose unset and zero states share the value 0.
     */
    public boolean isSetSchoolType() {
        return setSchoolType;
    }

    public OrgInfoBean setSetSchoolType(boolean setSchoolType) {
        this.setSchoolType = setSchoolType;
        return this;
    }

    /**
     * This second run of accessors covers the remaining fields; the order of methods in the class
     * has no effect on behaviour.
     */
    public String getAddress() {
        return address;
    }

    public OrgInfoBean setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public OrgInfoBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public OrgInfoBean setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getContact() {
        return contact;
    }

    public OrgInfoBean setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getCountryId() {
        return countryId;
    }

    public OrgInfoBean setCountryId(String countryId) {
        this.countryId = countryId;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrgInfoBean setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getCreator() {
        return creator;
    }

    public OrgInfoBean setCreator(String creator) {
        this.creator = creator;
        return this;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public OrgInfoBean setDelFlag(String delFlag) {
        this.delFlag = delFlag;
        return this;
    }

    public String getDistrictId() {
        return districtId;
    }

    public OrgInfoBean setDistrictId(String districtId) {
        this.districtId = districtId;
        return this;
    }

    public String getEduorgCode() {
        return eduorgCode;
    }

    public OrgInfoBean setEduorgCode(String eduorgCode) {
        this.eduorgCode = eduorgCode;
        return this;
    }

    public String getEduorgName() {
        return eduorgName;
    }

    public OrgInfoBean setEduorgName(String eduorgName) {
        this.eduorgName = eduorgName;
        return this;
    }

    public String getEduorgType() {
        return eduorgType;
    }

    public OrgInfoBean setEduorgType(String eduorgType) {
        this.eduorgType = eduorgType;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public OrgInfoBean setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFax() {
        return fax;
    }

    public OrgInfoBean setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public String getForbidden() {
        return forbidden;
    }

    public OrgInfoBean setForbidden(String forbidden) {
        this.forbidden = forbidden;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * The field named setId is a boolean flag, while this method writes the String id; setSetId is
     * what writes that flag.
     */
    public OrgInfoBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getModificator() {
        return modificator;
    }

    public OrgInfoBean setModificator(String modificator) {
        this.modificator = modificator;
        return this;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    /**
     * Accepts any string, including this record's own id; no cycle or existence check is made.
     */
    public OrgInfoBean setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public OrgInfoBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public OrgInfoBean setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public OrgInfoBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isSetAddress() {
        return setAddress;
    }

    public OrgInfoBean setSetAddress(boolean setAddress) {
        this.setAddress = setAddress;
        return this;
    }

    public boolean isSetAppName() {
        return setAppName;
    }

    public OrgInfoBean setSetAppName(boolean setAppName) {
        this.setAppName = setAppName;
        return this;
    }

    public boolean isSetCityId() {
        return setCityId;
    }

    public OrgInfoBean setSetCityId(boolean setCityId) {
        this.setCityId = setCityId;
        return this;
    }

    public boolean isSetContact() {
        return setContact;
    }

    public OrgInfoBean setSetContact(boolean setContact) {
        this.setContact = setContact;
        return this;
    }

    public boolean isSetCountryId() {
        return setCountryId;
    }

    public OrgInfoBean setSetCountryId(boolean setCountryId) {
        this.setCountryId = setCountryId;
        return this;
    }

    public boolean isSetCreateTime() {
        return setCreateTime;
    }

    public OrgInfoBean setSetCreateTime(boolean setCreateTime) {
        this.setCreateTime = setCreateTime;
        return this;
    }

    public boolean isSetCreator() {
        return setCreator;
    }

    public OrgInfoBean setSetCreator(boolean setCreator) {
        this.setCreator = setCreator;
        return this;
    }

    public boolean isSetDelFlag() {
        return setDelFlag;
    }

    public OrgInfoBean setSetDelFlag(boolean setDelFlag) {
        this.setDelFlag = setDelFlag;
        return this;
    }

    public boolean isSetDistrictId() {
        return setDistrictId;
    }

    public OrgInfoBean setSetDistrictId(boolean setDistrictId) {
        this.setDistrictId = setDistrictId;
        return this;
    }

    public boolean isSetEduorgCode() {
        return setEduorgCode;
    }

    public OrgInfoBean setSetEduorgCode(boolean setEduorgCode) {
        this.setEduorgCode = setEduorgCode;
        return this;
    }

    public boolean isSetEduorgName() {
        return setEduorgName;
    }

    public OrgInfoBean setSetEduorgName(boolean setEduorgName) {
        this.setEduorgName = setEduorgName;
        return this;
    }

    public boolean isSetEduorgType() {
        return setEduorgType;
    }

    public OrgInfoBean setSetEduorgType(boolean setEduorgType) {
        this.setEduorgType = setEduorgType;
        return this;
    }

    public boolean isSetEmail() {
        return setEmail;
    }

    public OrgInfoBean setSetEmail(boolean setEmail) {
        this.setEmail = setEmail;
        return this;
    }

    public boolean isSetFax() {
        return setFax;
    }

    public OrgInfoBean setSetFax(boolean setFax) {
        this.setFax = setFax;
        return this;
    }

    public boolean isSetForbidden() {
        return setForbidden;
    }

    public OrgInfoBean setSetForbidden(boolean setForbidden) {
        this.setForbidden = setForbidden;
        return this;
    }

    /**
     * Reads the boolean field named setId, not the id value returned by getId.
     */
    public boolean isSetId() {
        return setId;
    }

    public OrgInfoBean setSetId(boolean setId) {
        this.setId = setId;
        return this;
    }

    public boolean isSetModificator() {
        return setModificator;
    }

    public OrgInfoBean setSetModificator(boolean setModificator) {
        this.setModificator = setModificator;
        return this;
    }

    public boolean isSetParentOrgId() {
        return setParentOrgId;
    }

    public OrgInfoBean setSetParentOrgId(boolean setParentOrgId) {
        this.setParentOrgId = setParentOrgId;
        return this;
    }

    public boolean isSetPhone() {
        return setPhone;
    }

    public OrgInfoBean setSetPhone(boolean setPhone) {
        this.setPhone = setPhone;
        return this;
    }

    public boolean isSetProvinceId() {
        return setProvinceId;
    }

    public OrgInfoBean setSetProvinceId(boolean setProvinceId) {
        this.setProvinceId = setProvinceId;
        return this;
    }

    public boolean isSetRemark() {
        return setRemark;
    }

    public OrgInfoBean setSetRemark(boolean setRemark) {
        this.setRemark = setRemark;
        return this;
    }

    /**
     * Flags for shortName, typeFlag and updateTime sit with the other flag accessors, while their
     * value accessors come last in the class.
     */
    public boolean isSetShortName() {
        return setShortName;
    }

    public OrgInfoBean setSetShortName(boolean setShortName) {
        this.setShortName = setShortName;
        return this;
    }

    public boolean isSetTypeFlag() {
        return setTypeFlag;
    }

    public OrgInfoBean setSetTypeFlag(boolean setTypeFlag) {
        this.setTypeFlag = setTypeFlag;
        return this;
    }

    public boolean isSetUpdateTime() {
        return setUpdateTime;
    }

    public OrgInfoBean setSetUpdateTime(boolean setUpdateTime) {
        this.setUpdateTime = setUpdateTime;
        return this;
    }

    /**
     * Null until setShortName is called; it is not derived from eduorgName or schoolName.
     */
    public String getShortName() {
        return shortName;
    }

    public OrgInfoBean setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getTypeFlag() {
        return typeFlag;
    }

    public OrgInfoBean setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns this so it can end a chain, and leaves the setUpdateTime flag false unless
     * setSetUpdateTime is also called.
     */
    public OrgInfoBean setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
