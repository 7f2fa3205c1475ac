// Stand-in for OkGo's Converter (com.lzy.okgo.convert), which no registry serves: only what the app calls.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
