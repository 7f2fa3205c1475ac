/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit turns into a working
 * client at runtime. Requests go to three scripts, sns/index.php, interaction/index.php and
 * cloud/index.php, and each script picks its handler from routing query parameters: app, mod and
 * act for the sns and cloud scripts, and m, c and a for the interaction script. Callers pass these
 * routing values on every call, then the call's own data as query, form or multipart parameters.
 * Most methods return RxJava 1 Observables; two return plain Retrofit Calls. Each method builds
 * one request per invocation, and nothing is shared between methods.
 */
package com.ixnolia.yxcloud.home.interact_h_s.service;

import com.ixnolia.yxcloud.common.app.AppRemoteConfig;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.CommentTemplateBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.GrowUpBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveClassBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveDetailsBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeBeanWrapper;
import com.ixnolia.yxcloud.home.interact_h_s.bean.NoticeDetailBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.RemarkBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.ResBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.StudentBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.TeacherBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.TermBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.AnnounceDetailBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.MediaFocusBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Relative paths such as "sns/index.php" resolve against the base URL of the Retrofit instance
 * that creates this interface. Methods returning Observable need an RxJava 1 call adapter
 * registered on that instance, and with it the request is only sent once the Observable is
 * subscribed to.
 */
public interface H_S_Service {

    /**
     * 短信发送服务
     */
    @GET("sns/index.php")
    Observable<ComRepoWrapper<Object>> getIdCodeByLogin(@Query("app") String app,
                                                        @Query("mod") String mod,
                                                        @Query("act") String act,
                                                        @Query("phone") String phoneNum);

    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<ComRepoWrapper<Object>> phoneNumLogin(@Query("app") String app,
                                                     @Query("mod") String mod,
                                                     @Query("act") String act,
                                                     @Field("IdentCode") String indentCode,
                                                     @Field("phone") String phone);

    @GET
    Observable<AppRemoteConfig> commonRequest(@Url String pureUrl);

    /**
     * Account and password go as form fields in the POST body, so they are not part of the URL.
     * The result is a raw ResponseBody, so the caller parses the reply itself and has to close the
     * body.
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<ResponseBody> login(@Query(value = "app") String appName,
                                   @Query(value = "mod") String module,
                                   @Query(value = "act") String action,
                                   @Field(value = "account") String username,
                                   @Field(value = "password") String password);

    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String pureUrl);

    /**
     * 获取年级树列表
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<List<TermBean>>> getTermList(@Query(value = "m") String module,
                                                           @Query(value = "c") String controller,
                                                           @Query(value = "a") String action);

    /**
     * 获取班级树列表
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<List<LeaveClassBean>>> getClazzByGrade(@Query(value = "m") String module,
                                                                     @Query(value = "c") String controller,
                                                                     @Query(value = "a") String action,
                                                                     @Query(value = "cyuid") String userId,
                                                                     @Query(value = "year") String year);

    /**
     * 获取班主任列表
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<List<TeacherBean>>> getClazzTeacher(@Query(value = "m") String module,
                                                                  @Query(value = "c") String controller,
                                                                  @Query(value = "a") String action,
                                                                  @Query(value = "cyuid") String userId);

    /**
     * 假条发送
     */
    @FormUrlEncoded
    @POST("interaction/index.php")
    Observable<ResponseBody> createLeave(@Query(value = "m") String module,
                                         @Query(value = "c") String controller,
                                         @Query(value = "a") String action,
                                         @Field(value = "cyuid") String parentId,
                                         @Field(value = "content") String content,
                                         @Field(value = "begin_time") String beginTime,
                                         @Field(value = "end_time") String endTime,
                                         @Field(value = "audit_by") String auditBy,
                                         @Field(value = "leave_type") String leaveType);

    /**
     * page and limit are sent as strings. A null value for either is left out of the query by
     * Retrofit, not sent as empty, so the server's defaults apply.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<LeaveDetailsBean>> getLeaveDetail(@Query(value = "m") String module,
                                                                @Query(value = "c") String controller,
                                                                @Query(value = "a") String action,
                                                                @Query(value = "leaveId") String leaveId,
                                                                @Query(value = "page") String page,
                                                                @Query(value = "limit") String limit);

    /**
     * Unlike the other interaction calls, the caller puts every key into the map, including the m,
     * c and a routing keys. A null key or value makes Retrofit throw when the request is built.
     * The map's iteration order sets the order of the query parameters.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<LeaveBean>> getLeaveList(@QueryMap Map<String, String> options);

    /**
     * 同意假条
     */
    @GET("interaction/index.php")
    Observable<ResponseBody> approveLeave(@Query(value = "m") String module,
                                          @Query(value = "c") String controller,
                                          @Query(value = "a") String action,
                                          @Query(value = "leaveId") String leaveId,
                                          @Query(value = "cyuid") String userId,
                                          @Query(value = "allow") String allow);

    /**
     * 获取学员列表
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<StudentBean>> getStudents(@Query(value = "m") String module,
                                                        @Query(value = "c") String controller,
                                                        @Query(value = "a") String action,
                                                        @Query(value = "cyuid") String userId,
                                                        @Query(value = "clazzId") String clazzId,
                                                        @Query(value = "page") String page,
                                                        @Query(value = "limit") String limit);

    /**
     * The teacher id is sent under the generic cyuid key, and termId limits the records to one
     * term. Results are paged by page and limit.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<GrowUpBean>> getGrowUpRecord(@Query(value = "m") String module,
                                                           @Query(value = "c") String controller,
                                                           @Query(value = "a") String action,
                                                           @Query(value = "cyuid") String teacher_id,
                                                           @Query(value = "termId") String termId,
                                                           @Query(value = "page") String page,
                                                           @Query(value = "limit") String limit);

    /**
     * This call adds a record but uses GET, so the content and praise values travel in the URL and
     * are percent-encoded there. It uses the keys t_uid and s_uid, not cyuid.
     */
    @GET("interaction/index.php")
    Observable<ResponseBody> addGrowUpRecord(@Query(value = "m") String module,
                                             @Query(value = "c") String controller,
                                             @Query(value = "a") String action,
                                             @Query(value = "t_uid") String teacher_id,
                                             @Query(value = "s_uid") String student_id,
                                             @Query(value = "value_content") String content,
                                             @Query(value = "praise") String praise);

    /**
     * Here the id passed as cyuid is a student's, not a teacher's. The remarks are limited to one
     * term and paged by page and limit, in the same way as getGrowUpRecord.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<RemarkBean>> getRemarkList(@Query(value = "m") String module,
                                                         @Query(value = "c") String controller,
                                                         @Query(value = "a") String action,
                                                         @Query(value = "cyuid") String studentId,
                                                         @Query(value = "termId") String termId,
                                                         @Query(value = "page") String page,
                                                         @Query(value = "limit") String limit);

    /**
     * 发布教师评语
     */
    @FormUrlEncoded
    @POST("interaction/index.php")
    Observable<ResponseBody> publishRemark(@Query(value = "m") String module,
                                           @Query(value = "c") String controller,
                                           @Query(value = "a") String action,
                                           @Field(value = "cyuid") String teacherId,
                                           @Field(value = "receivers") String studentIds,
                                           @Field(value = "content") String content,
                                           @Field(value = "level") String level);

    /**
     * 班主任列表
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<List<ClassBean>>> getTeacherClassList(@Query(value = "m") String module,
                                                                    @Query(value = "c") String controller,
                                                                    @Query(value = "a") String action,
                                                                    @Query(value = "cyuid") String teacherId);

    /**
     * Lists the notices for the user passed as cyuid, paged by page and limit. The reply is a
     * NoticeBeanWrapper, not a list.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<NoticeBeanWrapper>> getNoticeList(@Query(value = "m") String module,
                                                                @Query(value = "c") String controller,
                                                                @Query(value = "a") String action,
                                                                @Query(value = "cyuid") String teacherId,
                                                                @Query(value = "page") String page,
                                                                @Query(value = "limit") String limit);

    /**
     * Fetches a single notice by noticeId, together with the cyuid of the user asking for it.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<NoticeDetailBean>> getNoticeDetail(@Query(value = "m") String module,
                                                                 @Query(value = "c") String controller,
                                                                 @Query(value = "a") String action,
                                                                 @Query(value = "cyuid") String teacherId,
                                                                 @Query(value = "noticeId") String noticeId);

    /**
     * The key here is notice_id, while getNoticeDetail uses noticeId for the same kind of value.
     * Each call must use its own key.
     */
    @GET("interaction/index.php")
    Observable<ResponseBody> delNotice(@Query(value = "m") String module,
                                       @Query(value = "c") String controller,
                                       @Query(value = "a") String action,
                                       @Query(value = "notice_id") String noticeId);

    @FormUrlEncoded
    @POST("interaction/index.php")
    Observable<ResponseBody> publishNotice(@Query(value = "m") String module,
                                           @Query(value = "c") String controller,
                                           @Query(value = "a") String action,
                                           @Field(value = "cyuid") String teacherId,
                                           @Field(value = "receivers") String receivers,//接收人
                                           @Field(value = "scope") String scope,//发布范围
                                           @Field(value = "content") String content,//内容
                                           @Field(value = "title") String title,//标题
                                           @Field(value = "type") String type,//公告类型
                                           @Field(value = "attachImgInfo") String attachImgInfo,//封面图片
                                           @Field(value = "attachInfo") String attachInfo);//附件信息

    @Multipart
    @POST("interaction/index.php")
    Observable<ComRepoWrapper<ResBean>> uploadNoticeFile(@Query(value = "m") String module,
                                                  @Query(value = "c") String controller,
                                                  @Query(value = "a") String action,
                                                  @Part MultipartBody.Part file);

    /**
     * Takes the resource id as resId in the query string and returns the raw reply body, which the
     * caller parses and closes.
     */
    @GET("interaction/index.php")
    Observable<ResponseBody> removeFromAttach(@Query(value = "m") String module,
                                              @Query(value = "c") String controller,
                                              @Query(value = "a") String action,
                                              @Query(value = "resId") String resId);

    /**
     * Every template goes in the single templates query value, so the caller decides how several
     * templates are packed into one string. Because of GET, the text is percent-encoded in the
     * URL. The user is keyed as userId here, not cyuid.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<String>> addCommentTemplates(@Query(value = "m") String module,
                                                       @Query(value = "c") String controller,
                                                       @Query(value = "a") String action,
                                                       @Query(value = "templates") String templates,
                                                       @Query(value = "userId") String userId);

    /**
     * templateIds is one string, so deleting several templates at once depends on how the caller
     * joins the ids. The reply is typed as ComRepoWrapper of String, like addCommentTemplates.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<String>> deteleCommentTemplates(@Query(value = "m") String module,
                                                       @Query(value = "c") String controller,
                                                       @Query(value = "a") String action,
                                                       @Query(value = "templateIds") String templateIds,
                                                       @Query(value = "userId") String userId);

    /**
     * Pages through the user's templates with page and limit, and uses the same userId key as the
     * add and delete calls.
     */
    @GET("interaction/index.php")
    Observable<ComRepoWrapper<List<CommentTemplateBean>>> commentTemplateList(@Query(value = "m") String module,
                                                       @Query(value = "c") String controller,
                                                       @Query(value = "a") String action,
                                                       @Query(value = "userId") String userId,
                                                       @Query(value = "page") String page,
                                                       @Query(value = "limit") String limit);

    /**
     * Sends the same request as getAnnouncement but returns an Observable. This means the request
     * runs when the Observable is subscribed, and the reply comes through the RxJava chain, not
     * through a callback.
     */
    @GET("cloud/index.php")
    Observable<AnnounceBean> getAnnouncementNew(@Query(value = "app") String app,
                                             @Query(value = "mod") String mod,
                                             @Query(value = "act") String act,
                                             @Query(value = "page") String page,
                                             @Query(value = "limit") String limit);

    /**
     * A Call is run either with execute(), which blocks the current thread, or with enqueue(),
     * which delivers a callback. Each Call instance can run only once, so a retry needs clone().
     */
    @GET("cloud/index.php")
    Call<AnnounceBean> getAnnouncement(@Query(value = "app") String app,
                                       @Query(value = "mod") String mod,
                                       @Query(value = "act") String act,
                                       @Query(value = "page") String page,
                                       @Query(value = "limit") String limit);

    /**
     * Returns a Call like getAnnouncement, so the same execute or enqueue and run-once rules
     * apply. The announcement is chosen by announcementId.
     */
    @GET("cloud/index.php")
    Call<AnnounceDetailBean> getAnnouncementDetail(@Query(value = "app") String app,
                                       @Query(value = "mod") String mod,
                                       @Query(value = "act") String act,
                                       @Query(value = "announcementId") String announcementId);

    /**
     * The page size is sent under pageSize, not limit as in the other paged cloud calls, so
     * callers must not swap the two.
     */
    @GET("cloud/index.php")
    Observable<MediaFocusBean> mediaNews(@Query(value = "app")String app,
                                        @Query(value = "mod")String mod,
                                        @Query(value = "act")String act,
                                        @Query(value = "page")String page,
                                        @Query(value = "pageSize")String pageSize);

}
