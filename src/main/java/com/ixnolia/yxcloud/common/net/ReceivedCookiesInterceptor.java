/*
 * Stores the cookies from each response's Set-Cookie headers in SharedPreferences, one string set
 * per host. AddCookiesInterceptor reads these back for later requests. Only the leading name=value
 * of each header is kept; attributes such as path or expiry are dropped.
 */
package com.ixnolia.yxcloud.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务端返回的 Cookie (按主机名存入 SharedPreferences)
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /**
     * The preferences file name, also read by AddCookiesInterceptor.
     */
    static final String PREFS_NAME = "cookies";

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookieHeaders = response.headers("Set-Cookie");
        if (!cookieHeaders.isEmpty()) {
            String host = chain.request().url().host();
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The stored set is copied because the set returned by getStringSet must not be
            // modified in place.
            HashSet<String> cookies = new HashSet<>(sp.getStringSet(host, new HashSet<>()));
            for (String header : cookieHeaders) {
                // For example, "sid=abc; Path=/; HttpOnly" becomes "sid=abc". A pair with no '='
                // or with '=' as its first character is skipped.
                String pair = header.split(";")[0].trim();
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                // The name keeps its '=' so that "sid=" matches "sid=old" but not "sidx=1".
                String name = pair.substring(0, eq + 1);
                // 同名 Cookie 以新值为准
                Iterator<String> it = cookies.iterator();
                while (it.hasNext()) {
                    if (it.next().startsWith(name)) {
                        it.remove();
                    }
                }
                cookies.add(pair);
            }
            // The set is written back only when the response carried at least one Set-Cookie
            // header.
            sp.edit().putStringSet(host, cookies).apply();
        }
        return response;
    }
}
