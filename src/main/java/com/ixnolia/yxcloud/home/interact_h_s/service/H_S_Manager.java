/*
 * Lazily creates one shared instance that holds a Retrofit built by RetroUtils for a fixed base
 * address. getService derives H_S_Service proxies from it.
 */
package com.ixnolia.yxcloud.home.interact_h_s.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class H_S_Manager {
    private static H_S_Manager ourInstance;
    private Retrofit retrofit;

    private H_S_Manager(){
        retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.edu-portal.example/");
    }

    public static H_S_Manager getInstance() {
        if(ourInstance == null)
            ourInstance = new H_S_Manager();
        return  ourInstance;
    }

    public H_S_Service getService(){
        // A new proxy is created on every call, while the Retrofit underneath stays shared.
        return retrofit.create(H_S_Service.class);
    }
}
