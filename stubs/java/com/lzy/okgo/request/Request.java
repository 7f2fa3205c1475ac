// Stand-in for OkGo's Request (com.lzy.okgo.request), which no registry serves: only what the app calls.
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;

/** 请求基类：url、文本参数和响应转换器 */
public abstract class Request<T, R extends Request<T, R>> {

    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    private Converter<T> converter;

    Request(String url) {
        this.url = url;
    }

    /** 值为 null 的参数不发送（同 OkGo） */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody body);

    /** 异步执行，成功时在主线程回调响应文本 */
    public void execute(StringCallback callback) {
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest(generateRequestBody())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call or a failed conversion is only logged here, and the callback never
                // hears of it; OkGo's Request instead passes errors to the callback's onError, and
                // also calls onStart and onFinish.
                Log.w("OkGo", "request failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = new StringConvert().convertResponse(response);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    Log.w("OkGo", "request failed: " + url, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
