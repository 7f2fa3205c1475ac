/*
 * Sends one statistics record per call through a service built once when the object initialises.
 * The request runs on a new thread and its result is handled on the main thread, where a toast
 * reports failure.
 */
package com.ixnolia.yxcloud.common.app

import android.content.Context
import com.ixnolia.yxcloud.common.utils.CommonUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object StatisticMethod {

    val mService: StatisticsService

    /**
     * 静态代码块
     * 获取静态service
     */
    init {
        mService = StatisticsManager.service
    }

    /**
     * 添加统计记录，失败时提示
     */
    fun addRecord(context: Context, number: String, type: String, userId: String) {
        val observable = mService!!.addRecord("api", "DataCount", "addRecord", number, type, userId)
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe({
                    // Only reCode 1 counts as success; any other value, such as 0, shows the same
                    // toast as a network error.
                    if (it.reCode != 1) {
                        CommonUtils.showShortToast(context, "添加记录失败!")
                    }
                },
                        {
                            CommonUtils.showShortToast(context, "添加记录失败!")
                        }
                )
    }

}
