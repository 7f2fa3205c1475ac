/*
 * Keeps one lazily created Retrofit instance, built once for a fixed base URL, and hands out
 * proxies of the pre-lesson service interface made from it.
 */
package com.ixnolia.yxcloud.home.prelessons.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class PreLesson_Manager {

    private Retrofit retrofit = null;

    private PreLesson_Manager() {
        retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://jy.cloud.example/");
    }

    private static PreLesson_Manager ourInstance = null;

    /**
     * The first call builds the instance; every later call returns that same object.
     */
    public static PreLesson_Manager getInstance() {
        if (ourInstance == null) {
            ourInstance = new PreLesson_Manager();
        }
        return ourInstance;
    }

    public PreLesson_Service getService() {
        return retrofit.create(PreLesson_Service.class);
    }
}
