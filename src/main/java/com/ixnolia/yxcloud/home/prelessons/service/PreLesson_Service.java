package com.ixnolia.yxcloud.home.prelessons.service;

import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.home.prelessons.bean.BookColumsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.BookVersionBean;
import com.ixnolia.yxcloud.home.prelessons.bean.CalendarBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ChapterBean;
import com.ixnolia.yxcloud.home.prelessons.bean.CourseTableBean;
import com.ixnolia.yxcloud.home.prelessons.bean.GuidanceBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareLessonBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareFileBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareFileBeanWrapper;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareLessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PreparedCourseBean;
import com.ixnolia.yxcloud.home.prelessons.bean.SchoolCalendarInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectAttachmentBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachReflectionCheckBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachThinkBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 所有接口共用同一个地址，具体服务和方法由 service 与 method 参数指定。
 */
public interface PreLesson_Service {

    //  获取年级科目列表
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> getGradeAndSubjectList(@Query("service") String service,
                                                    @Query("method") String method,
                                                    @Query("cyuid") String cyuid);

    //  获取使用引导
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<GuidanceBean>> getNavigationHelp(@Query("service") String service,
                                                               @Query("method") String method,
                                                               @Query("cyuid") String cyuid);

    //  检查教案反思是否存在
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<TeachReflectionCheckBean>> checkTeachThink(@Query("service") String service,
                                                                         @Query("method") String method,
                                                                         @Query("thinkId") String thinkId,
                                                                         @Query("type") String type);

    //  删除教案反思
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doDelTeachThink(@Query("service") String service,
                                             @Query("method") String method,
                                             @Query("cyuid") String cyuid,
                                             @Query("id") String id);

    //  我的课程获取课表列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<LessonsBean>> getMyLessonList(@Query("service") String service,
                                                            @Query("method") String method,
                                                            @Query("cyuid") String cyuid,
                                                            @Query("page") String page,
                                                            @Query("limit") String limit);

    //  根据课程获取课程目录
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<List<ChapterBean>>> getBookColumnList(@Query("service") String service,
                                                                    @Query("method") String method,
                                                                    @Query("bookCode") String bookCode);

    //   删除课程
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> delLesson(@Query("service") String service,
                                       @Query("method") String method,
                                       @Query("cyuid") String cyuid,
                                       @Query("lessonId") String lessonId);

    //   获取课本版本列表。
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<BookVersionBean>> getBookVersionList(@Query("service") String service,
                                                                   @Query("method") String method,
                                                                   @Query("cyuid") String cyuid,
                                                                   @Query("grade") String grade,
                                                                   @Query("subject") String subject);

    //   获取某个课本的章节列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<List<BookColumsBean>>> getBookColumns(@Query("service") String service,
                                                                     @Query("method") String method,
                                                                     @Query("id") String id,
                                                                     @Query("code") String code);

    //   获取日历列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<CalendarBean>> getSchoolCalendarList(@Query("service") String service,
                                                                   @Query("method") String method,
                                                                   @Query("cyuid") String cyuid,
                                                                   @Query("caldendarYear") String caldendarYear);

    //   获取某个日历详情信息
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<SchoolCalendarInfoBean>> getSchoolCalendarInfo(@Query("service") String service,
                                                                             @Query("method") String method,
                                                                             @Query("schoolCalendarId") String id);

    //   添加一个教案
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doSaveTeachPlan(@Query("service") String service,
                                             @Query("method") String method,
                                             @Query("cyuid") String cyuid,
                                             @Query("lessonid") String lessonid,
                                             @Query("term") String term,
                                             @Query("title") String title);

    //   修改教案信息
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doModifyTeachPlan(@Query("service") String service,
                                               @Query("method") String method,
                                               @Query("teachPlanId") String teachPlanId,
                                               @Query("title") String title,
                                               @Query("planJson") String planJson,
                                               @Query("delTeachPlans") String delTeachPlans);

    //  获取教案列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<TeachPlanBean>> getTeachPlanList(@Query("service") String service,
                                                               @Query("method") String method,
                                                               @Query("cyuid") String cyuid,
                                                               @Query("theYear") String theYear,
                                                               @Query("page") String page,
                                                               @Query("limit") String limit);

    //  获取教案信息
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<TeachInfoBean>> getTeachPlanInfo(@Query("service") String service,
                                                               @Query("method") String method,
                                                               @Query("cyuid") String cyuid,
                                                               @Query("term") String term,
                                                               @Query("isWrite") String isWrite,
                                                               @Query("teachplanId") String teachplanId);

    //  删除教案
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doDelTeachPlan(@Query("service") String service,
                                            @Query("method") String method,
                                            @Query("teachPlanId") String teachPlanId);

    //  教案修改申请
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> modifyTeachPlanApply(@Query("service") String service,
                                                  @Query("method") String method,
                                                  @Query("cyuid") String cyuid,
                                                  @Query("applyReason") String applyReason,
                                                  @Query("teachPlanId") String teachPlanId);

    //  根据资源 id 获取资源信息
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> getResourceInfoById(@Query("service") String service,
                                                 @Query("method") String method,
                                                 @Query("resourceId") String resourceId);

    /*   查询教学计划信息是否可以删除  */
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doCanDelPrepareInfo(@Query("service") String service,
                                                 @Query("method") String method,
                                                 @Query("prepareInfoId") String prepareInfoId);

    /*   删除教学计划信息  */
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doDelPrepareInfo(@Query("service") String service,
                                              @Query("method") String method,
                                              @Query("prepareInfoId") String prepareInfoId);

    /*   修改教学计划信息  */
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doModifyPrepareInfo(@Query("service") String service,
                                                 @Query("method") String method,
                                                 @Field("periods") String periods,
                                                 @Field("prepareInfoId") String prepareInfoId);

    /*--------file---------*/
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    //  上传备课文件
    @Multipart
    @POST("jypt/rest/publicWs")
    Observable<ComRepoWrapper<PrepareFileBeanWrapper>> uploadPrepareFile(@Query("service") String service,
                                                                         @Query("method") String method,
                                                                         @Part MultipartBody.Part c_element,
                                                                         @Part MultipartBody.Part d_element,
                                                                         @Part MultipartBody.Part e_element,
                                                                         @Part MultipartBody.Part u_element,
                                                                         @Part MultipartBody.Part access,
                                                                         @Part MultipartBody.Part attachment);

    //  获取备课文件列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<PrepareFileBean>> getPrepareFileList(
            @Query("service") String service,
            @Query("method") String method,
            @Query("prepareFileType") String prepareFileType,
            @Query("prepareInfoId") String prepareInfoId);

    //  上传反思附件
    @Multipart
    @POST("jypt/rest/publicWs")
    Observable<ComRepoWrapper<TeachReflectAttachmentBean>> thinkUploadFile(
            @Query("service") String service,
            @Query("method") String method,
            @Part MultipartBody.Part file,
            @Part("fileName") RequestBody requestName
    );

    //  删除一个课程反思文件
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> thinkFileDelete(@Query("service") String service,
                                             @Query("method") String method,
                                             @Query("cyuid") String cyuid,
                                             @Query("fileId") String fileId);

    //  共享一个课程反思
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doShareTeachThink(@Query("service") String service,
                                               @Query("method") String method,
                                               @Query("shareStatus") String shareStatus,
                                               @Query("thinkId") String thinkId);

    //  doModifyTeachThink 修改一个反思
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doModifyTeachThink(@Query("service") String service,
                                                @Query("method") String method,
                                                @Field("cyuid") String cyuid,
                                                @Field("id") String id,
                                                @Field("title") String title,
                                                @Field("content") String content,
                                                @Field("type") String type,
                                                @Field("courseId") String courseId,
                                                @Field("resultStr") String resultStr);

    //  doSaveTeachThink 保存一个反思
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doSaveTeachThink(@Query("service") String service,
                                              @Query("method") String method,
                                              @Field("cyuid") String cyuid,
                                              @Field("title") String title,
                                              @Field("content") String content,
                                              @Field("type") String type,
                                              @Field("courseId") String courseId,
                                              @Field("resultStr") String resultStr);

    //  getTeachThinkList  获取反思列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<TeachThinkBean>> getTeachThinkList(@Query("service") String service,
                                                                 @Query("method") String method,
                                                                 @Query("couid") String couid,
                                                                 @Query("cyuid") String cyuid,
                                                                 @Query("limit") String limit,
                                                                 @Query("page") String page,
                                                                 @Query("type") String type,
                                                                 @Query("year") String year);


    //  删除备课文件
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> doDelPrepareFile(@Query("service") String service,
                                              @Query("method") String method,
                                              @Query("prepareFileId") String prepareFileId);

    //  添加一条备课信息。
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> addPrepare(@Query("service") String service,
                                        @Query("method") String method,
                                        @Query("cyuid") String cyuid,
                                        @Query("indexCd") String indexCd,
                                        @Query("name") String name,
                                        @Query("prepareId") String prepareId,
                                        @Query("prepareInfoName") String prepareInfoName,
                                        @Query("prepareInfoPeriods") String prepareInfoPeriods,
                                        @Query("schoolYear") String schoolYear,
                                        @Query("teachPlanId") String teachPlanId,
                                        @Query("teachPlanInfoId") String teachPlanInfoId);

    //  获取用户课程表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<CourseTableBean>> getUserCourseTable(@Query("service") String service,
                                                                   @Query("method") String method,
                                                                   @Query("cyuid") String cyuid);

    //  备课中修改課程列表
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<PreparedCourseBean>> modifyPrepareLessonList(@Query("service") String service,
                                                                           @Query("method") String method,
                                                                           @Query("code") String code,
                                                                           @Query("operateType") String operateType,
                                                                           @Query("prepareId") String prepareId,
                                                                           @Query("teachPlanId") String teachPlanId,
                                                                           @Query("teachPlanInfoId") String teachPlanInfoId,
                                                                           @Query("year") String year);

    //  备课中修改課程
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<ModifyPrepareLessonBean>> modifyPrepareLesson(@Query("service") String service,
                                                                        @Query("method") String method,
                                                                        @Query("code") String code,
                                                                        @Query("operateType") String operateType,
                                                                        @Query("prepareId") String prepareId,
                                                                        @Query("prepareInfoId") String prepareInfoId,
                                                                        @Query("teachPlanId") String teachPlanId,
                                                                        @Query("teachPlanInfoId") String teachPlanInfoId,
                                                                        @Query("referenceType") String referenceType);

    //  获取备课计划中的课程
    @GET("jypt/rest/publicWs")
    Observable<ComRepoWrapper<PrepareLessonsBean>> getMyPrepareLessonList(@Query("service") String service,
                                                                          @Query("method") String method,
                                                                          @Query("cyuid") String cyuid,
                                                                          @Query("teachPlanId") String teachPlanId,
                                                                          @Query("theYear") String theYear);


    //  备课计划 提交教案
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doSaveAndSendJB(@Query("service") String service,
                                             @Query("method") String method,
                                             @Field("cyuid") String cyuid,
                                             @Field("prepareInfoId") String prepareInfoId);


    //  添加课程
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doSaveLesson(@Query("service") String service,
                                          @Query("method") String method,
                                          @Field("cyuid") String cyuid,
                                          @Field("subject") String subject,
                                          @Field("grade") String grade,
                                          @Field("title") String title,
                                          @Field("bookCode") String bookCode,
                                          @Field("lessonHours") String lessonHours);

    //  修改课程
    @FormUrlEncoded
    @POST("jypt/rest/publicWs")
    Observable<ResponseBody> doModifyLesson(@Query("service") String service,
                                            @Query("method") String method,
                                            @Field("cyuid") String cyuid,
                                            @Field("lessonId") String lessonId,
                                            @Field("subject") String subject,
                                            @Field("grade") String grade,
                                            @Field("title") String title,
                                            @Field("bookCode") String bookCode,
                                            @Field("lessonHours") String lessonHours);

    //  获取网络课程。
    @GET("jypt/rest/publicWs")
    Observable<ResponseBody> getUserNetworkLessons(@Query("service") String service,
                                                   @Query("method") String method,
                                                   @Query("cyuid") String cyuid,
                                                   @Query("theyear") String theyear);

}
