/*
 * Lazily creates one shared instance that holds a Retrofit client from RetroUtils for the portal
 * base address, and hands out Resource_Service proxies built from that client.
 */
package com.ixnolia.yxcloud.resource.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

/**
 * 网络请求代理类
 */

public class Resource_Manager {
    private static Resource_Manager ourInstance;

    private Resource_Manager() {
    }

    public static Resource_Manager getInstance() {
        if (ourInstance == null) {
            ourInstance = new Resource_Manager();
        }
        return ourInstance;
    }

    private Retrofit retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.edu-portal.example/");
    /**
     * 获取代理
     */
    public Resource_Service getService(){
        // Each call builds a new proxy, but all of them share the one Retrofit client created with
        // the instance.
        return retrofit.create(Resource_Service.class);
    }
}
