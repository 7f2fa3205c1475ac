/*
 * Lazily creates one shared instance holding a Retrofit client for a fixed base URL and hands out
 * HomeWorkService proxies built from that client.
 */
package com.ixnolia.yxcloud.home.homework.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class HomeWorkManager {

    private static HomeWorkManager ourInstance;
    private Retrofit retrofit;

    private HomeWorkManager() {
        retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.service-host.example/");
    }

    public static HomeWorkManager getInstance() {
        if (ourInstance == null)
            ourInstance = new HomeWorkManager();
        return ourInstance;
    }

    /**
     * Each call asks the shared Retrofit client for a HomeWorkService proxy.
     */
    public HomeWorkService getService() {
        return retrofit.create(HomeWorkService.class);
    }
}
