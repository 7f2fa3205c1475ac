// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which no registry serves: only what the app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** 在主线程收到响应文本 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);
}
