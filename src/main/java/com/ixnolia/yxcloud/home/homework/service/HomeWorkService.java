/*
 * Declares a Retrofit service whose methods describe the app's homework HTTP calls: the homework
 * list, the details, correction and peer review, error-rate and duplicate-check reports,
 * submission, class and subject lookups, and question-bank browsing for building an assignment.
 * Retrofit generates the implementation at runtime. Each method returns an RxJava Observable, so
 * no request is sent until a subscriber attaches through the RxJava call adapter. Every endpoint
 * except the file download posts to or reads from the same relative path, "zuoye/index.php". The
 * server action is chosen by the m, c and a query parameters, which every such method takes first.
 * Most responses are converted into a ComRepoWrapper around the expected bean or list. The submit,
 * commit and appraise POSTs instead hand back the raw ResponseBody for the caller to parse.
 */
package com.ixnolia.yxcloud.home.homework.service;

import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.home.homework.bean.AnswerInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.AppraiseDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.ChapterDataBean;
import com.ixnolia.yxcloud.home.homework.bean.CommitstateBean;
import com.ixnolia.yxcloud.home.homework.bean.CourseBean;
import com.ixnolia.yxcloud.home.homework.bean.ErrorListBean;
import com.ixnolia.yxcloud.home.homework.bean.ErrorReportBean;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkFileBeanWrapper;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.KnowledgePointBean;
import com.ixnolia.yxcloud.home.homework.bean.LibErrorRateDetailBean;
import com.ixnolia.yxcloud.home.homework.bean.NotLibErrorRateDetailBean;
import com.ixnolia.yxcloud.home.homework.bean.QuestionListWrapperBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectPhaseBean;
import com.ixnolia.yxcloud.home.homework.bean.UnCommitHomeWorkDetailsBean;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;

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
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HomeWorkService {

    //作业列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<HomeWorkBean>>> homeworkList(@Query("m") String module,
                                                                @Query("c") String controller,
                                                                @Query("a") String action,
                                                                @Query("login_name") String login_name, @Query("classId") String classId,
                                                                @Query("commitStatus") String commitStatus,
                                                                @Query("subjectCode") String subjectCode,
                                                                @Query("limit") String limit,
                                                                @Query("lastId") String lastId);

    //    作业列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<HomeWorkBean>>> homeworkList(@Query("m") String module,
                                                                @Query("c") String controller,
                                                                @Query("a") String action,
                                                                @Query("login_name") String login_name, @Query("classId") String classId,
                                                                @Query("limit") String limit,
                                                                @Query("page") String page,
                                                                @Query("lastId") String lastId);

//    作业详情(常规,上传文件)（主观题)
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<HomeWorkDetailsBean>> getHomeworkDetails(@Query("m") String module,
                                                                       @Query("c") String controller,
                                                                       @Query("a") String action,
                                                                       @Query("classId") String classId,
                                                                       @Query("homeworkId") String homeworkId,
                                                                       @Query("login_name") String login_name,
                                                                       @Query("studentId") String studentId);

    //    作业详情(未提交)（主观题)
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<UnCommitHomeWorkDetailsBean>> homework(@Query("m") String module,
                                                                     @Query("c") String controller,
                                                                     @Query("a") String action,
                                                                     @Query("classId") String classId,
                                                                     @Query("homeworkId") String homeworkId,
                                                                     @Query("login_name") String login_name);

//    作业详情切换
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<AnswerInfoBean>>> classAnswerDetail(@Query("m") String module,
                                                                       @Query("c") String controller,
                                                                       @Query("a") String action,
                                                                       @Query("classId") String classId,
                                                                       @Query("homeworkId") String homeworkId,
                                                                       @Query("login_name") String login_name);

    //    互批详情
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<AppraiseDetailsBean>> getAppraiseDetails(@Query("m") String module,
                                                                       @Query("c") String controller,
                                                                       @Query("a") String action,
                                                                       @Query("homeworkId") String homeworkId,
                                                                       @Query("login_name") String login_name, @Query("studentId") String studentId);

    //    批改
    @FormUrlEncoded
    @POST("zuoye/index.php")
    Observable<ResponseBody> appraise(@Query("m") String module,
                                      @Query("c") String controller,
                                      @Query("a") String action,
                                      @Field("appraiseAddModel") String appraiseAddModel,
                                      @Field("homeworkCommitId") String homeworkCommitId,
                                      @Field("login_name") String login_name);

    //全文查重 纠错小题列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<ErrorListBean>> questionErrorReport(@Query("m") String module,
                                                                   @Query("c") String controller,
                                                                   @Query("a") String action,
                                                                   @Query("classId") String classId,
                                                                   @Query("homeworkId") String homeworkId,
                                                                   @Query("login_name") String login_name,
                                                                   @Query("questionIndex") String questionIndex);
    //    全文查重
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<ErrorReportBean>> errorReport(@Query("m") String module,
                                                            @Query("c") String controller,
                                                            @Query("a") String action,
                                                            @Query("classId") String classId,
                                                            @Query("homeworkId") String homeworkId,
                                                            @Query("login_name") String login_name);

    //    题库错误率
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<LibErrorRateDetailBean>>> libErrorRateDetail(@Query("m") String module,
                                                                                @Query("c") String controller,
                                                                                @Query("a") String action,
                                                                                @Query("classId") String classId,
                                                                                @Query("homeworkId") String homeworkId,
                                                                                @Query("login_name") String login_name);

    //    非题库错误率
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<NotLibErrorRateDetailBean>>> notLibErrorRateDetail(@Query("m") String module,
                                                                                      @Query("c") String controller,
                                                                                      @Query("a") String action,
                                                                                      @Query("classId") String classId,
                                                                                      @Query("homeworkId") String homeworkId,
                                                                                      @Query("login_name") String login_name);

    //    互批是否已提交
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<CommitstateBean>> getCommitstate(@Query("m") String module,
                                                               @Query("c") String controller,
                                                               @Query("a") String action,
                                                               @Query("classId") String classId,
                                                               @Query("homeworkId") String homeworkId,
                                                               @Query("login_name") String login_name);

    //提交作业
    @FormUrlEncoded
    @POST("zuoye/index.php")
    Observable<ResponseBody> submitHomework(@Query("m") String module,
                                            @Query("c") String controller,
                                            @Query("a") String action,
                                            @Field("login_name") String login_name,
                                            @Field("homework") String homework,
                                            @Field("microClassId") String microClassId);


    //提交作业带互批
    @FormUrlEncoded
    @POST("zuoye/index.php")
    Observable<ResponseBody> commitHomework(@Query("m") String module,
                                            @Query("c") String controller,
                                            @Query("a") String action,
                                            @Field("login_name") String login_name,
                                            @Field("args") String args);

    //作业信息(全文查重)
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<HomeWorkInfoBean>> getHomeworkInfo(@Query("m") String module,
                                                                 @Query("c") String controller,
                                                                 @Query("a") String action,
                                                                 @Query("homeworkId") String homeworkId,
                                                                 @Query("login_name") String login_name);


    //获取用户班级
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<UserClassBean>>> getUserClasses(@Query("m") String module,
                                                                   @Query("c") String controller,
                                                                   @Query("a") String action,
                                                                   @Query("login_name") String login_name);

    //获取用户所属学段学科列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<SubjectBean>>> getUserSubjects(@Query("m") String module,
                                                                @Query("c") String controller,
                                                                @Query("a") String action,
                                                                @Query("login_name") String login_name);

    //获取所属学段学科出版社列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<ChapterDataBean>>> getPublishByPhaseSubject(@Query("m") String module,
                                                               @Query("c") String controller,
                                                               @Query("a") String action,
                                                               @Query("phase") String phase,
                                                               @Query("subject") String subject);

    //获取所属学段学科出版社书名列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<FilterBean>>> getBookByPhaseSubjectPublisher(@Query("m") String module,
                                                                                @Query("c") String controller,
                                                                                @Query("a") String action,
                                                                                @Query("code") String code,
                                                                                @Query("phase") String phase,
                                                                                @Query("subject") String subject);
    //获取所属学段学科书本的分册列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<CourseBean>>> getVolumnByPhaseSubjectBook(@Query("m") String module,
                                                                             @Query("c") String controller,
                                                                             @Query("a") String action,
                                                                             @Query("code") String code,
                                                                             @Query("phase") String phase,
                                                                             @Query("subject") String subject);

    /**
     * =====作业组卷的相关接口=====
     */
    //获取所有的可选择的(学段 学科）搭配数据
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<SubjectPhaseBean>>> getHomeworkPhaseAndSubjectList(@Query("m") String module,
                                                                                      @Query("c") String controller,
                                                                                      @Query("a") String action);

    //获取所有的可替换的（学段学科） 搭配， 以供给作业替换
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<FilterBean>>> getHomeworkSectionList(@Query("m") String module,
                                                        @Query("c") String controller,
                                                        @Query("a") String action,
                                                        @Query("phase") String phase,
                                                        @Query("subject") String subjectCode);


    //显示知识点
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<List<KnowledgePointBean>>> getHomeworkKnowledgeList(@Query("m") String module,
                                                                                  @Query("c") String controller,
                                                                                  @Query("a") String action,
                                                                                  @Query("phase") String phase,
                                                                                  @Query("subject") String subject);

//    按知识点/目录/章节分页获取题目列表
    @GET("zuoye/index.php")
    Observable<ComRepoWrapper<QuestionListWrapperBean>> getHomeworkQuestionList(@Query("m") String module,
                                                                                @Query("c") String controller,
                                                                                @Query("a") String action,
                                                                                @Query("knowledge") String knowledge,
                                                                                @Query("catalog") String catalog,
                                                                                @Query("section") String section,
                                                                                @Query("limit") String limit,
                                                                                @Query("page") String page);

    //    上传作业（上传作业带出来的参数)
    @Multipart
    @POST("zuoye/index.php")
    Observable<ComRepoWrapper<HomeWorkFileBeanWrapper>> uploadFile(@Query("m") String m,
                                                            @Query("c") String controller,
                                                            @Query("a") String action,
                                                            @Part MultipartBody.Part tmpType,
                                                            @Part MultipartBody.Part var,
                                                            @Part MultipartBody.Part login_name,
                                                            @Part MultipartBody.Part terminal_type,
                                                            @Part MultipartBody.Part[] files
    );

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

}
