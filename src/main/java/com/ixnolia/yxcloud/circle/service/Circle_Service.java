package com.ixnolia.yxcloud.circle.service;

import com.ixnolia.yxcloud.circle.bean.CircleAreaBean;
import com.ixnolia.yxcloud.circle.bean.CircleClassBean;
import com.ixnolia.yxcloud.circle.bean.CircleDetailBean;
import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.bean.CircleRepoWrapper;
import com.ixnolia.yxcloud.circle.bean.CircleSchoolBean;
import com.ixnolia.yxcloud.circle.bean.DepartmentBean;
import com.ixnolia.yxcloud.circle.bean.InviteMemberBean;
import com.ixnolia.yxcloud.circle.bean.MemberBean;
import com.ixnolia.yxcloud.circle.bean.MemberType2Bean;
import com.ixnolia.yxcloud.circle.bean.MessageBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.circle.bean.StateBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 圈子接口: sns/index.php?app=api&mod=..&act=..
 */
public interface Circle_Service {

    /**
     * 圈子列表(创建的和加入的)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<CircleListBean>> queryCircleList(@Query("app") String app,
                                                                  @Query("mod") String mod,
                                                                  @Query("act") String act,
                                                                  @Query("uid") String uid);

    /**
     * 圈子动态列表
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<RecentStateBean>>> recentStateList(@Query("app") String app,
                                                                         @Query("mod") String mod,
                                                                         @Query("act") String act,
                                                                         @Query("circleId") String circleId,
                                                                         @Query("pageSize") String pageSize,
                                                                         @Query("pageNo") String pageNo,
                                                                         @Query("uid") String uid);

    /**
     * 日志/说说详情(act: dailyDetail/talkDetail; noIncrease 1 不计浏览)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<RecentStateBean>> detail(@Query("app") String app,
                                                          @Query("mod") String mod,
                                                          @Query("act") String act,
                                                          @Query("dailyId") String dailyId,
                                                          @Query("talkId") String talkId,
                                                          @Query("noIncrease") String noIncrease,
                                                          @Query("uid") String uid);

    /**
     * 点赞/取消点赞(act: praiseDaily/praiseTalk; undo 1 点赞, 0 取消)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<String>> praise(@Query("app") String app,
                                                 @Query("mod") String mod,
                                                 @Query("act") String act,
                                                 @Query("ownerUserId") String ownerUserId,
                                                 @Query("dailyId") String dailyId,
                                                 @Query("talkId") String talkId,
                                                 @Query("undo") String undo,
                                                 @Query("uid") String uid);

    /**
     * 评论日志(parentUserId 为回复对象)
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<String>> commentDaily(@Query("app") String app,
                                                       @Query("mod") String mod,
                                                       @Query("act") String act,
                                                       @Field("dailyId") String dailyId,
                                                       @Field("content") String content,
                                                       @Field("parentUserId") String parentUserId,
                                                       @Field("uid") String uid);

    /**
     * 评论说说
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<String>> commentTalk(@Query("app") String app,
                                                      @Query("mod") String mod,
                                                      @Query("act") String act,
                                                      @Field("talkId") String talkId,
                                                      @Field("content") String content,
                                                      @Field("parentUserId") String parentUserId,
                                                      @Field("uid") String uid);

    /**
     * 删除评论
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> deleteComment(@Query("app") String app,
                                                        @Query("mod") String mod,
                                                        @Query("act") String act,
                                                        @Query("commentId") String commentId,
                                                        @Query("commentUserId") String commentUserId);

    /**
     * 删除日志
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> deleteDaily(@Query("app") String app,
                                                      @Query("mod") String mod,
                                                      @Query("act") String act,
                                                      @Query("dailyId") String dailyId,
                                                      @Query("uid") String uid);

    /**
     * 删除说说
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> deleteTalk(@Query("app") String app,
                                                     @Query("mod") String mod,
                                                     @Query("act") String act,
                                                     @Query("talkId") String talkId,
                                                     @Query("uid") String uid);

    /**
     * 发布日志
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addDaily(@Query("app") String app,
                                                   @Query("mod") String mod,
                                                   @Query("act") String act,
                                                   @Field("circleId") String circleId,
                                                   @Field("content") String content,
                                                   @Field("title") String title,
                                                   @Field("uid") String uid);

    /**
     * 修改日志
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> modifyDaily(@Query("app") String app,
                                                      @Query("mod") String mod,
                                                      @Query("act") String act,
                                                      @Field("dailyId") String dailyId,
                                                      @Field("content") String content,
                                                      @Field("title") String title,
                                                      @Field("uid") String uid);

    /**
     * 发布说说(imageJson 为上传后的图片列表)
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addTalk(@Query("app") String app,
                                                  @Query("mod") String mod,
                                                  @Query("act") String act,
                                                  @Field("circleId") String circleId,
                                                  @Field("content") String content,
                                                  @Field("imageJson") String imageJson,
                                                  @Field("uid") String uid);

    /**
     * 消息列表(act: messgeList; type 1 评论消息, 0 系统消息)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<MessageBean>>> messageList(@Query("app") String app,
                                                                 @Query("mod") String mod,
                                                                 @Query("act") String act,
                                                                 @Query("type") String type,
                                                                 @Query("uid") String uid,
                                                                 @Query("page") String page,
                                                                 @Query("pageSize") String pageSize);

    /**
     * 圈子详情
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<CircleDetailBean>> circleDetail(@Query("app") String app,
                                                                 @Query("mod") String mod,
                                                                 @Query("act") String act,
                                                                 @Query("circleId") String circleId,
                                                                 @Query("uid") String uid);

    /**
     * 圈子成员
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<MemberBean>>> circleMemberList(@Query("app") String app,
                                                                     @Query("mod") String mod,
                                                                     @Query("act") String act,
                                                                     @Query("circleId") String circleId,
                                                                     @Query("pageSize") String pageSize,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("uid") String uid);

    /**
     * 退出圈子
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> exitCircle(@Query("app") String app,
                                                     @Query("mod") String mod,
                                                     @Query("act") String act,
                                                     @Query("circleId") String circleId,
                                                     @Query("uid") String uid);

    /**
     * 解散圈子
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> deleteCircleInfo(@Query("app") String app,
                                                           @Query("mod") String mod,
                                                           @Query("act") String act,
                                                           @Query("circleId") String circleId,
                                                           @Query("uid") String uid);

    /**
     * 修改圈子资料
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<String>> modifyCircleInfo(@Query("app") String app,
                                                           @Query("mod") String mod,
                                                           @Query("act") String act,
                                                           @Field("avatarId") String avatarId,
                                                           @Field("category") String category,
                                                           @Field("circleId") String circleId,
                                                           @Field("introduction") String introduction,
                                                           @Field("title") String title,
                                                           @Field("uid") String uid);

    /**
     * 创建圈子
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addCircleInfo(@Query("app") String app,
                                                        @Query("mod") String mod,
                                                        @Query("act") String act,
                                                        @Field("avatarId") String avatarId,
                                                        @Field("category") String category,
                                                        @Field("introduction") String introduction,
                                                        @Field("title") String title,
                                                        @Field("uid") String uid);

    /**
     * 搜索圈子
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<CircleDetailBean>>> searchCircle(@Query("app") String app,
                                                                       @Query("mod") String mod,
                                                                       @Query("act") String act,
                                                                       @Query("keyword") String keyword,
                                                                       @Query("uid") String uid,
                                                                       @Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize);

    /**
     * 申请加入圈子
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> applyJoinCircle(@Query("app") String app,
                                                          @Query("mod") String mod,
                                                          @Query("act") String act,
                                                          @Field("circleId") String circleId,
                                                          @Field("message") String message,
                                                          @Field("uid") String uid);

    /**
     * 按姓名搜索用户
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<MemberType2Bean>>> searchUser(@Query("app") String app,
                                                                    @Query("mod") String mod,
                                                                    @Query("act") String act,
                                                                    @Query("keyword") String keyword,
                                                                    @Query("uid") String uid,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    /**
     * 区域树
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<CircleAreaBean>> areaList(@Query("app") String app,
                                                           @Query("mod") String mod,
                                                           @Query("act") String act);

    /**
     * 区域下的学校
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<CircleSchoolBean>>> schoolList(@Query("app") String app,
                                                                     @Query("mod") String mod,
                                                                     @Query("act") String act,
                                                                     @Query("areaId") String areaId);

    /**
     * 学校下的班级
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<CircleClassBean>>> classList(@Query("app") String app,
                                                                   @Query("mod") String mod,
                                                                   @Query("act") String act,
                                                                   @Query("schoolId") String schoolId,
                                                                   @Query("uid") String uid,
                                                                   @Query("pageSize") String pageSize,
                                                                   @Query("pageNo") String pageNo);

    /**
     * 区域下的单位
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<DepartmentBean>>> departmentList(@Query("app") String app,
                                                                       @Query("mod") String mod,
                                                                       @Query("act") String act,
                                                                       @Query("areaId") String areaId);

    /**
     * 邀请成员加入圈子(memberIds 逗号分隔; schoolIds/classIds/departmentIds 按整体邀请)
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<InviteMemberBean>> inviteMembers(@Query("app") String app,
                                                                  @Query("mod") String mod,
                                                                  @Query("act") String act,
                                                                  @Field("circleId") String circleId,
                                                                  @Field("memberIds") String memberIds,
                                                                  @Field("schoolIds") String schoolIds,
                                                                  @Field("classIds") String classIds,
                                                                  @Field("departmentIds") String departmentIds,
                                                                  @Field("uid") String uid);

    /**
     * 删除成员(memberIds 逗号分隔)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<String>> deleteMembers(@Query("app") String app,
                                                        @Query("mod") String mod,
                                                        @Query("act") String act,
                                                        @Query("circleId") String circleId,
                                                        @Query("memberIds") String memberIds,
                                                        @Query("uid") String uid);

    /**
     * 转让班级圈管理员
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> modifyAdmin(@Query("app") String app,
                                                      @Query("mod") String mod,
                                                      @Query("act") String act,
                                                      @Query("circleId") String circleId,
                                                      @Query("classId") String classId,
                                                      @Query("newAdminId") String newAdminId,
                                                      @Query("uid") String uid);

    /**
     * 用户空间的计数(说说, 日志, 作业, 资源, 课程)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<StateBean>>> userStateInfo(@Query("app") String app,
                                                                 @Query("mod") String mod,
                                                                 @Query("act") String act,
                                                                 @Query("currentUid") String currentUid,
                                                                 @Query("targetUserId") String targetUserId);

    /**
     * 用户的动态(type -1 全部)
     */
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<List<RecentStateBean>>> userStateList(@Query("app") String app,
                                                                       @Query("mod") String mod,
                                                                       @Query("act") String act,
                                                                       @Query("type") String type,
                                                                       @Query("pageSize") String pageSize,
                                                                       @Query("pageNo") String pageNo,
                                                                       @Query("targetUserId") String targetUserId,
                                                                       @Query("uid") String uid);

    /**
     * 分享作业到圈子(circleIds 逗号分隔)
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addTask(@Query("app") String app,
                                                  @Query("mod") String mod,
                                                  @Query("act") String act,
                                                  @Field("circleIds") String circleIds,
                                                  @Field("content") String content,
                                                  @Field("uid") String uid);

    /**
     * 分享资源到圈子
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addResource(@Query("app") String app,
                                                      @Query("mod") String mod,
                                                      @Query("act") String act,
                                                      @Field("circleIds") String circleIds,
                                                      @Field("content") String content,
                                                      @Field("uid") String uid);

    /**
     * 分享课程到圈子
     */
    @FormUrlEncoded
    @POST("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addCourse(@Query("app") String app,
                                                    @Query("mod") String mod,
                                                    @Query("act") String act,
                                                    @Field("circleIds") String circleIds,
                                                    @Field("content") String content,
                                                    @Field("uid") String uid);
}
