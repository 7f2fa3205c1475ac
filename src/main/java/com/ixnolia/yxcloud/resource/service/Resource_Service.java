/*
 * Declares the resource center's Retrofit endpoints, each returning an RxJava Observable that
 * sends its HTTP request when subscribed. Requests go to three PHP entry points (pan, search and
 * cloud index.php), and the action is chosen by query parameters: m, c and a for pan and search,
 * and app, mod and act for cloud. Callers pass these routing values as plain strings, so a wrong
 * one only shows up in the server's reply. Most replies are parsed into beans, usually inside
 * ResRepoWrapper, while those typed ResponseBody are left raw for the caller to parse. vote is the
 * only POST; it sends productionId and userId as form fields and keeps routing in the query
 * string.
 */
package com.ixnolia.yxcloud.resource.service;

import com.ixnolia.yxcloud.resource.bean.CategoryBean;
import com.ixnolia.yxcloud.resource.bean.CodeBean;
import com.ixnolia.yxcloud.resource.bean.CommentBean;
import com.ixnolia.yxcloud.resource.bean.CompetitionBean;
import com.ixnolia.yxcloud.resource.bean.DistrictBean;
import com.ixnolia.yxcloud.resource.bean.EbookResBean;
import com.ixnolia.yxcloud.resource.bean.GradeBean;
import com.ixnolia.yxcloud.resource.bean.MajorBean;
import com.ixnolia.yxcloud.resource.bean.MajorBookBean;
import com.ixnolia.yxcloud.resource.bean.NetDiskFileBean;
import com.ixnolia.yxcloud.resource.bean.PackageWrapperBean;
import com.ixnolia.yxcloud.resource.bean.PeriodcalBean;
import com.ixnolia.yxcloud.resource.bean.RatingResBean;
import com.ixnolia.yxcloud.resource.bean.RatingResDetailBean;
import com.ixnolia.yxcloud.resource.bean.RecommendResBean;
import com.ixnolia.yxcloud.resource.bean.ResRepoWrapper;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean;
import com.ixnolia.yxcloud.resource.bean.SubjectWrapperBean2;
import com.ixnolia.yxcloud.resource.bean.SyncResBean;
import com.ixnolia.yxcloud.resource.bean.TextBookWrapperBean;
import com.ixnolia.yxcloud.resource.bean.VersionWrapperBean;
import com.ixnolia.yxcloud.resource.bean.VoteOuterDataBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 资源中心的网络请求
 */

public interface Resource_Service {

    //获取学科列表。
    @GET("pan/index.php")
    Observable<ResRepoWrapper<List<CodeBean>>> subjectInfo(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getSections, @Query("location") String location, @Query("userId") String userId);

    //获取学部列表
    @GET("pan/index.php")
    Observable<ResRepoWrapper<List<CodeBean>>> getStages(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String get_Vphase, @Query("location") String location, @Query("edition") String edition, @Query("subject") String subject, @Query("userId") String userId);

    /**
     * Takes the same parameters as subjectInfo but expects one ResRepoWrapper nested inside
     * another. Callers must unwrap both layers to reach the CodeBean list, as with getVENodes.
     */
    @GET("pan/index.php")
    Observable<ResRepoWrapper<ResRepoWrapper<List<CodeBean>>>> subjectInfo_fix(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getSections, @Query("location") String location, @Query("userId") String userId);

    //获取学科版本列表
    @GET("pan/index.php")
    Observable<ResRepoWrapper<List<CodeBean>>> getEditions(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getVersions, @Query("location") String location, @Query("subject") String subject, @Query("userId") String userId);

    //获取课本或课程信息
    @GET("pan/index.php")
    Observable<ResponseBody> getBookByCode(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getBookByCode, @Query("category") String category, @Query("location") String location, @Query("book") String book, @Query("major") String major, @Query("userId") String userId);

    //获取课本或课程列表
    @GET("pan/index.php")
    Observable<ResRepoWrapper<HashMap<String, Object>>> getBooks(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getBooks, @Query("location") String location, @Query("stage") String stage, @Query("edition") String edition, @Query("subject") String subject, @Query("userId") String userId);

    //获得课程目录
    @GET("search/index.php")
    Observable<ResponseBody> directoryTree(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String directoryTree, @Query("book") String book);


    //获取VE分类节点
    @GET("pan/index.php")
    Observable<ResRepoWrapper<ResRepoWrapper<List<CodeBean>>>> getVENodes(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getVENodes, @Query("category") String category, @Query("location") String location, @Query("major") String major, @Query("userId") String userId);

    //获取网盘容量
    @GET("pan/index.php")
    Observable<ResponseBody> getCapacity(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getCapacity, @Query("fid") String fid, @Query("userId") String userId);

    //获得文件下载地址
    @GET("pan/index.php")
    Observable<ResRepoWrapper<String>> getFileDownloadUrl(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String getFileDownloadUrl, @Query("fileId") String fileId, @Query("userId") String userId);

    //检查文件存储空间是否足够
    @GET("pan/index.php")
    Observable<ResRepoWrapper<String>> checkCapacity(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String checkCapacity, @Query("fileSize") String fileSize, @Query("userId") String userId);

    //新建文件夹
    @GET("pan/index.php")
    Observable<ResponseBody> newDirectory(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String newDirectory, @Query("name") String name, @Query("directory") String directory, @Query("userId") String userId);

    //文件夹或文件的重命名
    @GET("pan/index.php")
    Observable<ResponseBody> directoryOrFileRename(@Query("m") String subjectInfo, @Query("c") String repository, @Query("a") String directoryOrFileRename, @Query("isDirectory") boolean isDirectory, @Query("name") String name, @Query("path") String path, @Query("userId") String userId);

    // 文件或其夹的移动
    @GET("pan/index.php")
    Observable<ResponseBody> directoryOrFileMove(@QueryMap HashMap<String, String> params);

    //删除文件或文件夹
    @GET("pan/index.php")
    Observable<ResponseBody> directoryOrFileDelete(@QueryMap HashMap<String, String> params);

    //获得网盘列表
    @GET("pan/index.php")
    Observable<ResRepoWrapper<List<NetDiskFileBean>>> networkDiskList(@QueryMap HashMap<String, String> params);

    //获得电子书列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<EbookResBean>>> eBookList(@Query("m") String search, @Query("c") String index, @Query("a") String eBookList);

    //获得期刊列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<PeriodcalBean>>> periodicalList(@Query("m") String search, @Query("c") String index, @Query("a") String periodicalList);

    //专题资源列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<SyncResBean>>> topicsResource(@Query("m") String search, @Query("c") String index, @Query("a") String topicsResource, @Query("resType") String resType, @Query("name") String name, @Query("p") String page, @Query("limit") String limit);

    /**
     * Overloads topicsResource by parameter type, so both versions can coexist. The map is sent as
     * is, so it must hold the routing keys m, c and a plus any filters, for example p=2 and
     * limit=10 for the second page of ten. Parameter order follows HashMap iteration and is not
     * fixed. Retrofit rejects a null map, key or value with an IllegalArgumentException.
     */
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<SyncResBean>>> topicsResource(@QueryMap HashMap<String, String> params);

    //竞赛资源列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<CompetitionBean>>> competitionResource(@QueryMap HashMap<String, String> params);

    //更多同步资源列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<SyncResBean>>> syncResource(@Query("m") String search, @Query("c") String index, @Query("a") String syncResource, @Query("limit") String limit);

    /**
     * The fixed-argument syncResource sends only the routing keys and limit, while this map form
     * can add paging or filters. Paging key names differ between endpoints: topicsResource uses p
     * and searchRes uses page, so use the key the target action expects. The same null and
     * ordering rules apply as for the other QueryMap methods.
     */
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<SyncResBean>>> syncResource(@QueryMap HashMap<String, String> params);

    //返回学段的学科目录，如高中学段返回高中的学科
    @GET("search/index.php")
    Observable<SubjectWrapperBean> subjectList(@Query("m") String search, @Query("c") String index, @Query("a") String subjectList, @Query("section") String section);

    //返回学科的版本列表
    @GET("search/index.php")
    Observable<VersionWrapperBean> versionList(@Query("m") String search, @Query("c") String index, @Query("a") String versionList, @Query("section") String section, @Query("subject") String subject);

    //返回教材列表
    @GET("search/index.php")
    Observable<TextBookWrapperBean> textbookList(@Query("m") String search, @Query("c") String index, @Query("a") String textbookList, @Query("section") String section, @Query("subject") String subject, @Query("version") String version);

    //普通搜索接口
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<SyncResBean>>> searchRes(@Query("m") String search, @Query("c") String index, @Query("a") String searchRes, @Query("searchKey") String searchKey, @Query("page") String page, @Query("limit") String limit);

    //获取推荐资源目录
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<RecommendResBean>>> getRecommendResource(@Query("m") String search, @Query("c") String index, @Query("a") String getRecommendResource, @Query("rid") String resourceId);

    //获取评论列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<CommentBean>>> getCommentResource(@Query("m") String search, @Query("c") String index, @Query("a") String getCommentResource, @Query("comType") String type, @Query("resourceId") String resourceId, @Query("limit") String limit, @Query("page") String page);

    //评论资源
    @GET("search/index.php")
    Observable<ResponseBody> commentResource(@Query("m") String search, @Query("c") String index, @Query("a") String commentResource, @Query("content") String content, @Query("resourceId") String resourceId, @Query("username") String userName);

    //打分评论
    @GET("search/index.php")
    Observable<ResponseBody> starCommentResource(@Query("m") String search, @Query("c") String index, @Query("a") String commentResource, @Query("resourceId") String resourceId, @Query("starLevel") String starLevel, @Query("username") String userName);

    //回复评论
    @GET("search/index.php")
    Observable<ResponseBody> replyResourceComment(@Query("m") String search, @Query("c") String index, @Query("a") String replyResourceComment, @Query("author") String author, @Query("commentId") String commentId, @Query("content") String content, @Query("resourceId") String resourceId, @Query("username") String userName);

    //获取资源类型资源列表
    @GET("search/index.php")
    Observable<PackageWrapperBean> getPackageList(@Query("m") String search, @Query("c") String index, @Query("a") String getRecommendResource, @Query("rid") String resourceId);

    //获得资源详情
    @GET("search/index.php")
    Observable<ResponseBody> resourceDetail(@Query("m") String search, @Query("c") String index, @Query("a") String resourceDetail, @Query("resourceId") String resourceId);

    //分享资源
    @GET("search/index.php")
    Observable<ResRepoWrapper<Object>> shareResource(@Query("m") String search, @Query("c") String index, @Query("a") String shareResource, @Query("content") String content, @Query("resourceId") String resourceId, @Query("username") String userName);


    //获取课程
    @GET("cloud/index.php")
    Observable<SubjectWrapperBean2> getSubjectList(@QueryMap HashMap<String, String> params);

    //获取点播视频列表
    @GET("cloud/index.php")
    Observable<VoteOuterDataBean> getVoteVideoList(@QueryMap HashMap<String, String> params);

    //点赞投票
    @FormUrlEncoded
    @POST("cloud/index.php")
    Observable<ResRepoWrapper<Object>> vote(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Field("productionId") String productionId, @Field("userId") String userId);

    //资源中心同步专题接口
    @GET("pan/index.php")
    Observable<ResRepoWrapper<String>> toResourceCenter(@QueryMap HashMap<String, String> params);

    //资源下载接口
    @GET("cloud/index.php")
    Observable<ResRepoWrapper<String>> downloadResIs(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("rid") String rid, @Query("login") String login);

    //资源详情
    @GET("cloud/index.php")
    Observable<ResRepoWrapper<RatingResDetailBean>> detail(@Query("app") String app, @Query("mod") String mod, @Query("act") String act, @Query("rid") String rid);

    //资源评级资源界面
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<RatingResBean>>> ratingResources(@QueryMap HashMap<String, String> params);


    //------------------------------------通栏搜索----------------------------------------------------

    //基础教材，教辅类型，等搜索资源分类
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<CategoryBean>>> category(@Query("m") String search_index, @Query("c") String category, @Query("a") String getCategory, @Query("pb") String rid);

    //获取学科
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<MajorBean>>> major(@Query("m") String search_index, @Query("c") String major, @Query("a") String majorList, @Query("pb") String phase, @Query("ph") String rid);

    //获取课程列表
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<MajorBookBean>>> majorBook(@Query("m") String search_index, @Query("c") String majorBook, @Query("a") String majorBookList, @Query("pb") String phase, @Query("ph") String category, @Query("s") String rid);

    //获取年级
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<GradeBean>>> getGradeByPhase(@Query("m") String search_index, @Query("c") String grade, @Query("a") String getGradeByPhase, @Query("phase") String phase);

    //获取基础教育学段
    @GET("search/index.php")
    Observable<ResRepoWrapper<List<DistrictBean>>> getDistrict(@Query("m") String search_index, @Query("c") String district, @Query("a") String getDistrictByLevel);

    //基础教育学段 收藏
    @GET("search/index.php")
    Observable<ResRepoWrapper<Object>> collect(@Query("m") String search_index, @Query("c") String collect, @Query("a") String grade, @Query("loginName") String studentCode, @Query("rid") String rid);
}
