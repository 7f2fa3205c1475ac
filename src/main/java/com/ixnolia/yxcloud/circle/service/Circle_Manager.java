/*
 * Holds one lazily created Retrofit client for the circle host and hands out the circle service
 * interface built from it.
 */
package com.ixnolia.yxcloud.circle.service;

import com.ixnolia.yxcloud.common.net.RetroUtils;

import retrofit2.Retrofit;

public class Circle_Manager {
    private static Circle_Manager ourInstance;
    private Retrofit retrofit;

    private Circle_Manager() {
        retrofit = RetroUtils.getBaseRxAdapterUrlRetrofit("http://www.circle-host.example/");
    }

    public static Circle_Manager getInstance() {
        // Created on first use; later calls return the same instance.
        if (ourInstance == null)
            ourInstance = new Circle_Manager();
        return ourInstance;
    }

    public Circle_Service getService() {
        // Each call builds a new service proxy from the shared client.
        return retrofit.create(Circle_Service.class);
    }
}
