/*
 * An OkHttp interceptor that adds the cookies ReceivedCookiesInterceptor saved for the request's
 * host to each outgoing request. The two interceptors share the "cookies" SharedPreferences file,
 * keyed by host name.
 */
package com.ixnolia.yxcloud.common.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上之前保存的 Cookie
 */
public class AddCookiesInterceptor implements Interceptor {

    private final Context context;

    public AddCookiesInterceptor(Context context) {
        // The application context is kept so the interceptor never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Set<String> cookies = context.getSharedPreferences(ReceivedCookiesInterceptor.PREFS_NAME, Context.MODE_PRIVATE)
                .getStringSet(request.url().host(), new HashSet<>());
        // With nothing stored, the request goes out as it is. Otherwise the stored "name=value"
        // pairs are joined into one header, for example "a=1; b=2", and that header replaces any
        // existing Cookie header.
        if (!cookies.isEmpty()) {
            request = request.newBuilder()
                    .header("Cookie", TextUtils.join("; ", cookies))
                    .build();
        }
        return chain.proceed(request);
    }
}
