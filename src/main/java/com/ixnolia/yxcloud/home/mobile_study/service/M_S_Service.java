/*
 * Declares the Retrofit endpoints that the mobile study screens use to browse, create, edit and
 * study courses. Every call except downloadFile goes to the single path
 * onlinets_yuxi/rest/publicWs. The server operation is picked by the service and method query
 * values, which callers pass in themselves or, for the map-based calls, put in the map. Calls
 * typed with ComRepoWrapper are parsed into beans by the converter installed on the Retrofit
 * instance, while ResponseBody calls hand back raw bytes for the caller to parse. Several calls
 * form lookup chains, where each level sends the codes already chosen at the levels before it.
 */
package com.ixnolia.yxcloud.home.mobile_study.service;

import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.home.mobile_study.bean.AttachmentBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.BaseTreeBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Chapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CommentBackBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseCataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExerciseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ExerciseInfoBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ImageFileUploadBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.InterestTypeBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.IntroAddInfo;
import com.ixnolia.yxcloud.home.mobile_study.bean.LabelBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.NewCommentsBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ReplysBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ResourcePhaseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ResourceTypeBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.ScoreDetailsContainer;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step2DataBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LessonBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LessonResourceBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step3LiveVideo;
import com.ixnolia.yxcloud.home.mobile_study.bean.Step4Stage;
import com.ixnolia.yxcloud.home.mobile_study.bean.UploadLocalDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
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

public interface M_S_Service {
    /**
     * Fetches one ScoreDetailsContainer for a course and user. courseStudyDetail sends the same
     * courseId and userId keys but expects a list, so pick the one whose service and method return
     * a single object.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<ScoreDetailsContainer>> studyDetail(@Query("service") String service,
                                                                  @Query("method") String method,
                                                                  @Query("courseId") String courseId,
                                                                  @Query("userId") String userId);

    /**
     * The Java parameter state is sent as coursestudystatu and state1 as lessonstudysyatu.
     * Swapping the two arguments changes which status the server receives, and no compile error
     * will flag it. The reply is a list of catalog entries, not a single status flag.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<CourseCataBean>>> updateStudentState(@Query("service") String service,
                                                                        @Query("method") String method,
                                                                        @Query("courseCatalogId") String courseCatalogId,
                                                                        @Query("courseId") String courseId,
                                                                        @Query("coursestudystatu") String state,
                                                                        @Query("lessonstudysyatu") String state1,
                                                                        @Query("userId") String userId);

    /**
     * The comment text travels as a query parameter on a GET. Retrofit URL-encodes it, so spaces
     * and non-ASCII text survive, but a long comment makes a long URL.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CommentBackBean>> publishComment(@Query("service") String service,
                                                               @Query("method") String method,
                                                               @Query("userId") String userId,
                                                               @Query("courseId") String courseId,
                                                               @Query("content") String content);

    /**
     * Sends only a score with no text, so a star rating and a written comment are two separate
     * requests. Both return the same CommentBackBean shape.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CommentBackBean>> publishStarComment(@Query("service") String service,
                                                                   @Query("method") String method,
                                                                   @Query("userId") String userId,
                                                                   @Query("courseId") String courseId,
                                                                   @Query("score") String score);

    /**
     * Replies attach to a commentId, not to a course. The commentId comes from the entries that
     * getCommentList returns.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CommentBackBean>> publishReply(@Query("service") String service,
                                                             @Query("method") String method,
                                                             @Query("userId") String userId,
                                                             @Query("commentId") String commentId,
                                                             @Query("replyText") String replyText);

    /**
     * Pages through the replies under one comment. limit and page are strings, so the caller
     * formats the numbers, for example "10" and "1" for the first ten replies.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<ReplysBean>> getReplyList(@Query("service") String service,
                                                        @Query("method") String method,
                                                        @Query("userId") String userId,
                                                        @Query("commentId") String commentId,
                                                        @Query("limit") String limit,
                                                        @Query("page") String page);

    /**
     * For example, arguments ("s", "m", "u1", "1", "10", "o") produce
     * publicWs?service=s&method=m&userId=u1&page=1&limit=10&order=o, because query order follows
     * parameter order.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CourseBean>> getCourse(@Query("service") String service,
                                                     @Query("method") String method,
                                                     @Query("userId") String userId,
                                                     @Query("page") String page,
                                                     @Query("limit") String limit,
                                                     @Query("order") String order);

    /**
     * Final step of the section, subject, publish and textbook chain. The parameter courseSubject
     * goes out under the key subject. If the caller passes null for a filter, Retrofit drops that
     * filter from the URL.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CourseBean>> getSyncCourse(@Query("service") String service,
                                                         @Query("method") String method,
                                                         @Query("userId") String userId,
                                                         @Query("section") String section,
                                                         @Query("subject") String courseSubject,
                                                         @Query("publish") String publish,
                                                         @Query("textbook") String textbook,
                                                         @Query("order") String order,
                                                         @Query("page") String page,
                                                         @Query("limit") String limit);


    /**
     * Second level of the sync-course filter chain. It takes the section chosen from getSection
     * and returns raw JSON, which the caller decodes itself.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getSubject(@Query("service") String service,
                                        @Query("method") String method,
                                        @Query("userId") String userId,
                                        @Query("section") String section);

    /**
     * Third level: the section and subject already chosen narrow the publishers. courseSubject is
     * sent as subject, the same key that getSyncCourse uses.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getPublish(@Query("service") String service,
                                        @Query("method") String method,
                                        @Query("userId") String userId,
                                        @Query("section") String section,
                                        @Query("subject") String courseSubject);


    /**
     * Fourth level: it adds the chosen publish value to section and subject. Its values feed the
     * textbook argument of getSyncCourse.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getextBook(@Query("service") String service,
                                        @Query("method") String method,
                                        @Query("userId") String userId,
                                        @Query("section") String section,
                                        @Query("subject") String courseSubject,
                                        @Query("publish") String publish);

    /**
     * Root of the filter chain. It needs only the user, and its raw response provides the section
     * values that the next three calls take.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getSection(@Query("service") String service,
                                        @Query("method") String method,
                                        @Query("userId") String userId);


    /**
     * Sends every course field as a query parameter on a GET. desc goes out as courseOverview and
     * catalog as courseCatalog. The grade, phase, volume, subject, edition, chapter and book codes
     * come from the caller's earlier lookups.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> createSynchrCourse(@Query("service") String service,
                                                @Query("method") String method,
                                                @Query("userId") String userId,
                                                @Query("courseType") String courseType,
                                                @Query("title") String title,
                                                @Query("courseOverview") String desc,
                                                @Query("courseCatalog") String catalog,
                                                @Query("gradeCode") String gradeCode,
                                                @Query("phaseCode") String phaseCode,
                                                @Query("volumeCode") String volumeCode,
                                                @Query("subjectCode") String subjectCode,
                                                @Query("subjectName") String subjectName,
                                                @Query("edtionCode") String edtionCode,
                                                @Query("chapterCode") String chapterCode,
                                                @Query("bookId") String bookId);

    /**
     * The simplest create call: courseType, title and courseOverview only, with none of the
     * textbook codes the synchronous variant sends.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> createTopicCourse(@Query("service") String service,
                                               @Query("method") String method,
                                               @Query("userId") String userId,
                                               @Query("courseType") String courseType,
                                               @Query("title") String title,
                                               @Query("courseOverview") String desc);


    /**
     * Like createTopicCourse plus interestcourseCode. The caller would normally take that code
     * from the InterestTypeBean list that getInterestType returns.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> createInterestCourse(@Query("service") String service,
                                                  @Query("method") String method,
                                                  @Query("userId") String userId,
                                                  @Query("courseType") String courseType,
                                                  @Query("title") String title,
                                                  @Query("courseOverview") String desc,
                                                  @Query("interestcourseCode") String interestcourseCode);

    /**
     * Needs only a courseId, with no userId. Its reply combines the course's user information with
     * recommended courses in one IntroAddInfo.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<IntroAddInfo>> courseUserInfoAndRecommendCourse(@Query("service") String service,
                                                                              @Query("method") String method,
                                                                              @Query("courseId") String courseId);

    //classify

    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CourseBean>> getInterestCourse(@Query("service") String service,
                                                             @Query("method") String method,
                                                             @Query("userId") String userId,
                                                             @Query("interestcode") String interestcode,
                                                             @Query("order") String order,
                                                             @Query("page") String page,
                                                             @Query("limit") String limit);

    /**
     * Takes no filters and returns every interest category the server reports. It is the source of
     * the codes for getInterestCourse and createInterestCourse.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<InterestTypeBean>>> getInterestType(@Query("service") String service,
                                                                       @Query("method") String method);

    //评论

    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<NewCommentsBean>> getCommentList(@Query("service") String service,
                                                               @Query("method") String method,
                                                               @Query("userId") String userId,
                                                               @Query("courseId") String courseId,
                                                               @Query("limit") String limit,
                                                               @Query("page") String page);

    //搜索

    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CourseBean>> search(@Query("service") String service,
                                                  @Query("method") String method,
                                                  @Query("userId") String userId,
                                                  @Query("keyword") String keyword,
                                                  @Query("courseType") String courseType,
                                                  @Query("page") String page,
                                                  @Query("limit") String limit);


    /**
     * The user-aware detail call, returning raw JSON. courseDetail sends the same four keys in a
     * different order, and the two differ only in the service and method values passed in.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getCourseDetail(@Query("service") String service,
                                             @Query("method") String method,
                                             @Query("userId") String userId,
                                             @Query("courseId") String courseId);


    @GET("onlinets_yuxi/rest/publicWs")
        //删除课程
    Observable<ResponseBody> delCourse(@Query("service") String service,
                                       @Query("method") String method,
                                       @Query("courseId") String courseId);

    /**
     * The service and method stay in the URL while the map becomes the form body. Object values
     * are turned into strings by the converter, and Retrofit throws if the map, any key or any
     * value is null.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
        //创建课程介绍基本信息
    Observable<ResponseBody> creCourseBaseInfo(@Query("service") String service,
                                               @Query("method") String method,
                                               @FieldMap Map<String, Object> params);


    /**
     * Same request shape as creCourseBaseInfo. The two differ only by the service and method
     * values and by the map contents the caller builds.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> modifyCourseBaseInfo(@Query("service") String service,
                                                  @Query("method") String method,
                                                  @FieldMap Map<String, Object> params);

    /**
     * Loads the saved data for the second step, keyed by courseId and type. Unlike
     * modifyCourseStepThree, the reply is typed as Step2DataBean.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<Step2DataBean>> modifyCourseStepTwo(@Query("service") String service,
                                                                  @Query("method") String method,
                                                                  @Query("courseId") String courseId,
                                                                  @Query("type") String type);

    /**
     * Same query keys as modifyCourseStepTwo, but the reply is raw JSON and the caller parses it.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> modifyCourseStepThree(@Query("service") String service,
                                                   @Query("method") String method,
                                                   @Query("courseId") String courseId,
                                                   @Query("type") String type);


    @GET("onlinets_yuxi/rest/publicWs")
        //创建时的第四步
    Observable<ComRepoWrapper<Step4Stage>> creCourseStepFour(@Query("service") String service,
                                                              @Query("method") String method,
                                                              @Query("courseId") String courseId,
                                                              @Query("type") String type);

    @GET("onlinets_yuxi/rest/publicWs")
        //保存课程步骤
    Observable<ResponseBody> saveCourseStep(@Query("service") String service,
                                            @Query("method") String method,
                                            @Query("courseId") String courseId,
                                            @Query("step") String step);


    /**
     * Deletes by lessonId only. Lesson resources are removed separately through delLessResInfo,
     * using their lessonFileId.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> delLesson(@Query("service") String service,
                                       @Query("method") String method,
                                       @Query("lessonId") String lessonId);

    /**
     * Uses a HashMap of strings rather than Map of Object. A null key or value in it makes
     * Retrofit throw when the request is built, before anything is sent.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> modifyLessonBaseInfos(@Query("service") String service,
                                                   @Query("method") String method,
                                                   @FieldMap HashMap<String, String> params);

    /**
     * Answers go in the form body, not the URL, so answer text has no URL length limit here. The
     * map keys are whatever the service and method expect.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> saveAnswer(@Query("service") String service,
                                        @Query("method") String method,
                                        @FieldMap HashMap<String, String> params);

    /**
     * Same form-body pattern as saveAnswer, with a caller-built map. A null entry fails request
     * building.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> saveLessRange(@Query("service") String service,
                                           @Query("method") String method,
                                           @FieldMap HashMap<String, String> params);
//本地上传资源--进行上传文件

    @Multipart
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<UploadLocalDataBean>> uploadLocalRes(@Query("service") String service,
                                                                   @Query("method") String method,
                                                                   @Part MultipartBody.Part file,
                                                                   @Part("fileName") RequestBody fileName,
                                                                   @Query("lessonId") String lessonId,
                                                                   @Query("type") String type);

    /**
     * Like uploadLocalRes without lessonId or type, so the uploaded image is not tied to a lesson
     * by this request. The reply is an ImageFileUploadBean instead of UploadLocalDataBean.
     */
    @Multipart
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<ImageFileUploadBean>> uploadBookCover(
            @Query("service") String service,
            @Query("method") String method,
            @Part() MultipartBody.Part file,
            @Part("fileName") RequestBody fileName
    );


    /**
     * Removes one lesson resource, keyed by lessonFileId rather than lessonId.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> delLessResInfo(@Query("service") String service,
                                            @Query("method") String method,
                                            @Query("lessonFileId") String lessonFileId);

    /**
     * No separate service or method argument exists, so those keys, like every other parameter,
     * must go in the map. Retrofit throws on a null key or value.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<AttachmentBean>>> getNetworkResource(@QueryMap Map<String, String> params);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String downloadUrl);

    /**
     * The map is the whole query string, service and method included. The raw reply is left for
     * the caller to check.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> addLessNetResInfo(@QueryMap HashMap<String, String> params);


    /**
     * Sends both an id and a liveId. The server receives both, so passing only one leaves the
     * other key out of the URL.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> delLiveVideo(@Query("service") String service,
                                          @Query("method") String method,
                                          @Query("id") String id,
                                          @Query("liveId") String liveId);

    /**
     * Posts each value as a separate form field. A null field, such as a missing endTime, is left
     * out rather than sent empty, and the start and end times go as strings in whatever format the
     * caller chooses.
     */
    @FormUrlEncoded
    @POST("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<Step3LiveVideo>> addLiveVideo(@Query("service") String service,
                                                            @Query("method") String method,
                                                            @Field("cyuid") String cyuid,
                                                            @Field("lessonId") String lessonId,
                                                            @Field("lessName") String lessName,
                                                            @Field("startTime") String startTime,
                                                            @Field("endTime") String endTime);

    /**
     * All query parameters, service and method included, come from the map. The reply is typed as
     * Step3LessonBean.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<Step3LessonBean>> getLessonByCourseId(@QueryMap HashMap<String, String> params);

    /**
     * Fixed lookup with no filters. It returns the list of resource types.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<ResourceTypeBean>>> getResourceType(@Query("service") String service,
                                                                       @Query("method") String method);


    /**
     * First level of the resource lookup. Its phase values feed getSubjectByPhase.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<ResourcePhaseBean>>> getResourcePhase(@Query("service") String service,
                                                                          @Query("method") String method);

    /**
     * Second level: it returns subjects for one phase and reuses the ResourcePhaseBean type for
     * its list entries.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<ResourcePhaseBean>>> getSubjectByPhase(@Query("service") String service,
                                                                          @Query("method") String method,
                                                                          @Query("phase") String phase);


    //exe

    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<ExerciseBean>> courseExerciseAnalysisDetail(@Query("service") String service,
                                                                          @Query("method") String method,
                                                                          @Query("courseId") String courseId,
                                                                          @Query("lessonId") String lessonId);

    /**
     * Paged list of exercise analysis entries for a lesson, returned as raw JSON. Unlike the
     * detail call, it has no courseId.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> courseExeAnalysisPartList(@Query("service") String service,
                                                       @Query("method") String method,
                                                       @Query("lessonId") String lessonId,
                                                       @Query("page") String page,
                                                       @Query("limit") String limit);

    /**
     * Identifies the learner by cyuid, the same key addLiveVideo posts, rather than userId.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<ExerciseInfoBean>> checkOutExercise(@Query("service") String service,
                                                                  @Query("method") String method,
                                                                  @Query("cyuid") String cyuid,
                                                                  @Query("lessonId") String lessonId);

    /**
     * Same keys as studyDetail, but the reply is a list of ScoreDetailsContainer, one wrapper
     * holding several.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<ScoreDetailsContainer>>> courseStudyDetail(@Query("service") String service,
                                                                              @Query("method") String method,
                                                                              @Query("courseId") String courseId,
                                                                              @Query("userId") String userId);

    /**
     * Selects the exercise with exerciseId together with sourceId and sourceType. Any of them left
     * null is dropped from the URL.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getExercises(@Query("service") String service,
                                          @Query("method") String method,
                                          @Query("exerciseId") String exerciseId,
                                          @Query("sourceId") String sourceId,
                                          @Query("sourceType") String sourceType,
                                          @Query("userId") String userId);
//我的空间课程记录

    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getCourseRecord(@Query("service") String service,
                                             @Query("method") String method,
                                             @Query("userId") String userId,
                                             @Query("courseState") String courseState,
                                             @Query("page") String page,
                                             @Query("limit") String limit);

    /**
     * currentMouth and studyState narrow the study history. Passing null for either drops that
     * filter, because Retrofit omits null queries.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<CourseBean>> getStudyRecord(@Query("service") String service,
                                                          @Query("method") String method,
                                                          @Query("userId") String userId,
                                                          @Query("studyState") String studyState,
                                                          @Query("currentMouth") String currentMouth,
                                                          @Query("page") String page,
                                                          @Query("limit") String limit);


    /**
     * Fixed lookup returning the label list, with no filter parameters.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<LabelBean>>> getLabels(@Query("service") String service,
                                                          @Query("method") String method);

    /**
     * Fetches the lesson template resources for one lesson. number is sent as a string alongside
     * lessonId.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<Step3LessonResourceBean>> stepThreeShowLessTpl(@Query("service") String service,
                                                                      @Query("method") String method,
                                                                      @Query("lessonId") String lessonId,
                                                                      @Query("number") String number);

    /**
     * Takes the same four keys as collet. Only the service and method values tell the two
     * operations apart.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> recommend(@Query("service") String service,
                                       @Query("method") String method,
                                       @Query("courseId") String courseId,
                                       @Query("userId") String userId);


    /**
     * Same request shape as recommend: service, method, courseId and userId, with a raw reply.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> collet(@Query("service") String service,
                                    @Query("method") String method,
                                    @Query("courseId") String courseId,
                                    @Query("userId") String userId);

    /**
     * The keys match getCourseDetail but are sent in a different order. The server reads them by
     * name, so only the service and method values decide which operation runs.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> courseDetail(@Query("service") String service,
                                          @Query("method") String method,
                                          @Query("courseId") String courseId,
                                          @Query("userId") String userId);


    /**
     * Everything, service and method included, travels in the map as query parameters.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> uploadTag(@QueryMap Map<String, String> params);

    //book
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<BaseTreeBean.DataBean>>> getPhase(@Query("service") String service,
                                                                     @Query("method") String method);

    /**
     * Second level of the tree, taking the phase chosen from getPhase.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<BaseTreeBean>> getStage(@Query("service") String service,
                                                      @Query("method") String method,
                                                      @Query("phase") String phase);

    /**
     * Third level: phase and stage select the subjects.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<BaseTreeBean>> getTreeSubject(@Query("service") String service,
                                                            @Query("method") String method,
                                                            @Query("phase") String phase,
                                                            @Query("stage") String stage);

    /**
     * Fourth level: it adds subject to phase and stage to list the editions.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<BaseTreeBean>> getEdition(@Query("service") String service,
                                                        @Query("method") String method,
                                                        @Query("phase") String phase,
                                                        @Query("stage") String stage,
                                                        @Query("subject") String subject);

    /**
     * Deepest level: besides phase, stage, subject and edition it needs the bookId picked from
     * getBook, and it returns the book's chapters.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<List<Chapter>>> getUnitSections(@Query("service") String service,
                                                              @Query("method") String method,
                                                              @Query("phase") String phase,
                                                              @Query("stage") String stage,
                                                              @Query("subject") String subject,
                                                              @Query("edition") String edition,
                                                              @Query("bookId") String bookId);


    /**
     * Fifth level: the four keys chosen so far select the books, whose ids then go to
     * getUnitSections.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ComRepoWrapper<BaseTreeBean>> getBook(@Query("service") String service,
                                                     @Query("method") String method,
                                                     @Query("phase") String phase,
                                                     @Query("stage") String stage,
                                                     @Query("subject") String subject,
                                                     @Query("edition") String edition);

    /**
     * Combines fixed service and method arguments with a caller map. QueryMap entries are appended
     * after them, so a service key in the map would send the parameter twice instead of replacing
     * it.
     */
    @GET("onlinets_yuxi/rest/publicWs")
    Observable<ResponseBody> getOrgList(@Query("service") String service,
                                        @Query("method") String method,
                                        @QueryMap Map<String, String> params);

}
