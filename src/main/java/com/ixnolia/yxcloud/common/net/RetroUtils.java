/*
 * Builds Retrofit instances that share the application's HTTP client and parse JSON with Gson.
 */
package com.ixnolia.yxcloud.common.net;

import com.ixnolia.yxcloud.common.app.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroUtils {

    /**
     * Every builder reuses MyApplication.client, so settings on that one client apply to all
     * services.
     */
    private static Retrofit.Builder getBuilder(final String baseUrl) {
        Retrofit.Builder baseBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(MyApplication.client);
        return baseBuilder;
    }

    /**
     * Fixed host with Gson only, so service methods return plain Call objects.
     */
    public static Retrofit getBaseUrlRetrofit(){
        Retrofit retrofit = getBuilder("http://www.cloud-service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Adds the RxJava adapter so service methods can return Observables; Retrofit rejects a
     * baseUrl whose path does not end with a slash.
     */
    public static Retrofit getBaseRxAdapterUrlRetrofit(String baseUrl){
        Retrofit retrofit = getBuilder(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit;
    }


}
