/*
 * Lazily creates one shared instance that holds a Retrofit client for a fixed base URL, and builds
 * a fresh Me_Service proxy from that client on every getService call.
 */
package com.ixnolia.yxcloud.me.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class Me_Manager {
    private static Me_Manager ourInstance;
    private Retrofit retrofit;

    private Me_Manager() {
        retrofit= RetroUtils.getBaseRxAdapterUrlRetrofit("https://www.edu-portal.example/");
    }

    public static Me_Manager getInstance() {
        if (ourInstance==null) {
            ourInstance = new Me_Manager();
        }
        return ourInstance;
    }

    public Me_Service getService(){
     return retrofit.create(Me_Service.class);
    }
}
