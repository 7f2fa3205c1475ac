/*
 * Lazily creates one Retrofit instance from RetroUtils with the study base address and hands out
 * M_S_Service proxies from it, so getService makes Retrofit build a fresh proxy on each call.
 */
package com.ixnolia.yxcloud.home.mobile_study.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class M_S_Manager {
    private static M_S_Manager ourInstance = null;
    private Retrofit retrofit;

    private M_S_Manager() {
        retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://study.example/");
    }

    public static M_S_Manager getInstance() {
        if (ourInstance == null)
            ourInstance = new M_S_Manager();
        return ourInstance;
    }

    public M_S_Service getService() {
        return retrofit.create(M_S_Service.class);
    }
}
