/*
 * Creates a StatisticsService from a Retrofit client with a fixed base URL, and rebuilds both on
 * every read of the property.
 */
package com.ixnolia.yxcloud.common.app

import com.ixnolia.yxcloud.common.net.RetroUtils

object StatisticsManager {

    val service: StatisticsService
        get() {
            val retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.cloudsite.example/")
            return retrofit.create(StatisticsService::class.java)
        }
}
