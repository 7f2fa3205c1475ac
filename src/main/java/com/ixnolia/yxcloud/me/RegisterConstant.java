/*
 * Holds server request field names and two validation patterns. The phone pattern takes 1, then a
 * digit from 3 to 9, then nine digits, eleven in all. The ID pattern takes 15 digits, or 17 digits
 * followed by a digit or x/X.
 */
package com.ixnolia.yxcloud.me;

public interface RegisterConstant {



    //手机号码
    String mobilePhonePattern = "1[3-9]([0-9]){9}";

    // 服务器交互字段
    String USERNAME = "userName";
    String PASSWORD = "password";
    String TEL = "tel";
    String SUBJECT = "subject";
    String USERTYPE = "UserType";
    String S_SCHOOLID = "S_SchoolId";
    String S_SCHOOLNAME = "S_SchoolName";
    String R_Id = "R_Id";
    String R_NAME = "R_Name";
    String GRADE = "Grade";
    String SECTION = "Section";
    String NAME = "Name";
    String GENDER = "gender";
    String IDNUMBER = "IDnumber";
    String COMPANY = "Company";
    String EMAIL = "email";
    String ISRESEARCHER = "isResearcher";
    String REASON = "reason";

    //身份证号码
    String idCardNoPattern = "(^\\d{15}$)|(^\\d{17}([0-9]|[xX])$)";
}
