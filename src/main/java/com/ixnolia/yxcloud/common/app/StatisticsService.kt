/*
 * Declares the statistics request as a GET to sns/index.php, with each argument sent as a query
 * parameter of the same name and the reply delivered as an Rx Observable.
 */
package com.ixnolia.yxcloud.common.app

import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface StatisticsService {
    @GET("sns/index.php")
    fun addRecord(@Query("app") app: String,
                  @Query("mod") mod: String,
                  @Query("act") act: String,
                  @Query("number") number: String,
                  @Query("type") type: String,
                  @Query("userId") userId: String): Observable<StatisRepoWrapper<Any>>

}
