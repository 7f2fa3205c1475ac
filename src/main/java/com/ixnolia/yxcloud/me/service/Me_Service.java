/*
 * Declares the Retrofit endpoints for profile data, statistics, avatar upload and user
 * registration, each returning an RxJava Observable. Retrofit issues the request when the
 * Observable is subscribed. Most profile calls share one path, and the server action is chosen by
 * the app, mod and act query values. Registration calls choose their action through the method
 * query value instead. Calls typed as ResponseBody hand the raw body to the caller; the others are
 * parsed into one of three wrapper types, MeRepoWrapper, UserInfoRepoWrapper or ComRepoWrapper.
 */
package com.ixnolia.yxcloud.me.service;

import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.me.bean.AreaBean;
import com.ixnolia.yxcloud.me.bean.DepartmentBean;
import com.ixnolia.yxcloud.me.bean.GradeBean;
import com.ixnolia.yxcloud.me.bean.MeRepoWrapper;
import com.ixnolia.yxcloud.me.bean.OstatisticsBean;
import com.ixnolia.yxcloud.me.bean.ParentChildUserBean;
import com.ixnolia.yxcloud.me.bean.RankProWrapperBean;
import com.ixnolia.yxcloud.me.bean.SchoolBean;
import com.ixnolia.yxcloud.me.bean.SectionBean;
import com.ixnolia.yxcloud.me.bean.SubjectBean;
import com.ixnolia.yxcloud.me.bean.UserInfoBean;
import com.ixnolia.yxcloud.me.bean.UserInfoRepoWrapper;
import com.ixnolia.yxcloud.me.bean.UserPicUploadBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Me_Service {
    /**
     * The caller supplies app, mod and act; because they share a path with every other profile
     * call, wrong values reach a different server action rather than a missing URL.
     */
    @GET("sns/index.php")
    Observable<MeRepoWrapper<List<String>>> getSchoolYears(@Query("app") String app, @Query("mod") String mod, @Query("act") String act);

    /**
     * userId and year travel as plain query parameters, and the result is parsed into a
     * RankProWrapperBean inside MeRepoWrapper.
     */
    @GET("sns/index.php")
    Observable<MeRepoWrapper<RankProWrapperBean>> search(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("userId") String userId, @Query("year") String year);

    @GET("sns/index.php")
    Observable<MeRepoWrapper<OstatisticsBean>> dataCount(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("userId") String userId);

    /**
     * The children are looked up by parentId, not by uid or userId as in the neighbouring calls.
     */
    @GET("sns/index.php")
    Observable<MeRepoWrapper<ParentChildUserBean>> searchChildren(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("parentId") String parentId);

    /**
     * The body is returned unparsed, so the caller must read it and close it to release the
     * connection.
     */
    @GET("sns/index.php")
    Observable<ResponseBody> getSpaceWebData(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("uid") String uid);

    /**
     * app, mod and act stay in the URL query, while the password values go in the form-encoded
     * body; the two new-password values are sent as separate password and repassword fields.
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<ResponseBody> doModifyPassword(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Field("oldpassword") String oldPass, @Field("password") String newPass, @Field("repassword") String newPass2, @Field("uid") String uid);

    /**
     * The old and new email and phone are sent side by side in the form body, and the isMan
     * argument is sent under the field name sex exactly as given.
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<ResponseBody> doSaveProfile(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Field("email") String email, @Field("old_email") String oldEmail, @Field("phone") String phone, @Field("old_phone") String oldPhone, @Field("roleName") String roleName, @Field("sex") String isMan, @Field("uid") String uid);

    /**
     * Parsed into UserInfoRepoWrapper rather than MeRepoWrapper, with the payload as a list of
     * UserInfoBean.
     */
    @GET("sns/index.php")
    Observable<UserInfoRepoWrapper<List<UserInfoBean>>> getUserInfo(@Query("app") String app,@Query("mod") String mod,@Query("act") String act,@Query("uid") String uid);

    @Multipart
    @POST("sns/index.php")
    Observable<ComRepoWrapper<UserPicUploadBean>> doSaveAvatar(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("step") String step, @Part MultipartBody.Part avater, @Part MultipartBody.Part avaterInfo);

    /**
     * The ten parts are written into the multipart body in parameter order, each carrying its own
     * name, and the reply comes back as a raw body.
     */
    @Multipart
    @POST("sns/index.php")
    Observable<ResponseBody> save(@Query("app")String app, @Query("mod")String mod, @Query("act")String act, @Query("step") String step, @Part() MultipartBody.Part avatar_12, @Part() MultipartBody.Part avatar_some2_18, @Part() MultipartBody.Part avatar_two1_58, @Part() MultipartBody.Part avatar_four1_63, @Part() MultipartBody.Part avatar_some2_64, @Part() MultipartBody.Part cloudspace_3D2, @Part() MultipartBody.Part cloudspace_3D3, @Part() MultipartBody.Part cloudspace_3D4, @Part() MultipartBody.Part cloudspace_3D5, @Part() MultipartBody.Part cloudspace_3D6);


    // 注册模块(Begin)
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<AreaBean>>> getArea(@Query("method") String area);

    /**
     * The registration calls share userRegisterApi.php, and the method value selects the lookup or
     * check to run.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<DepartmentBean>>> getSHdepartment(@Query("method") String ln);

    /**
     * AreaId narrows the department list to one area code.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<DepartmentBean>>> getDepartment(@Query("method") String dpm, @Query("AreaId") String areaCode);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<SchoolBean>>> getSchoolName(@Query("method") String ln, @Query("AreaId") String areaVal);

    /**
     * Goes to Register.aspx instead of userRegisterApi.php; it returns a raw body for the phone
     * number given.
     */
    @GET("user/Register.aspx")
    Observable<ResponseBody> getIdCode(@Query("method") String sendmessage, @Query("phoneNum") String cellphone);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<SectionBean>>> getStudySection(@Query("method") String area);

    /**
     * SectionCode narrows the result; getGrade sends the same parameter name to return GradeBean
     * entries instead.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<SectionBean>>> getSectionName(@Query("method") String sec, @Query("SectionCode") String secValue);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<GradeBean>>> getGrade(@Query("method") String gr, @Query("SectionCode") String secValue);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<List<SubjectBean>>> getSubjectType(@Query("method") String SubjectCode);

    /**
     * Sent to the same Register.aspx path as getIdCode, with the phone number and IdentCode
     * together in the query.
     */
    @GET("user/Register.aspx")
    Observable<ResponseBody> checkIdentCode(@Query("method") String checkmessage, @Query("phoneNum") String cellphone, @Query("IdentCode") String idCode);

    /**
     * Each check call returns its result as a String inside ComRepoWrapper.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> checkUserLoginName(@Query("method") String user, @Query("userName") String newLoginName);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> checkUserIDNumber(@Query("method") String idno, @Query("IDnumber") String idNumber);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> checkEmail(@Query("method") String Email, @Query("email") String email);

    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> checkPhoneNumber(@Query("method") String phone, @Query("phonenumber") String cellphone);

    /**
     * Sends a key and value pair, with the value argument named userName, together with the method
     * selector.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> checkUserByZBUrl(@Query("method") String checkUserzb, @Query("key") String key, @Query("value") String userName);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value with an
     * IllegalArgumentException, so every entry must be filled.
     */
    @GET("sns/api/userRegisterApi.php")
    Observable<ComRepoWrapper<String>> addRegisteredIN(@QueryMap HashMap<String, String> params);
    // 注册模块(end)
}
