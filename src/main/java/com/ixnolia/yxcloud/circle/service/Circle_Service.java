package com.ixnolia.yxcloud.circle.service;

import com.ixnolia.yxcloud.circle.bean.CircleListBean;
import com.ixnolia.yxcloud.circle.bean.CircleRepoWrapper;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 圈子接口（sns/index.php，app/mod/act）
 */
public interface Circle_Service {

    //我加入的和我创建的圈子
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<CircleListBean>> queryCircleList(@Query("app") String app,
                                                                  @Query("mod") String mod,
                                                                  @Query("act") String act,
                                                                  @Query("uid") String uid);

    //把作业分享到圈子
    @GET("sns/index.php")
    Observable<CircleRepoWrapper<Object>> addTask(@Query("app") String app,
                                                  @Query("mod") String mod,
                                                  @Query("act") String act,
                                                  @Query("circleIds") String circleIds,
                                                  @Query("content") String content,
                                                  @Query("uid") String uid);
}
