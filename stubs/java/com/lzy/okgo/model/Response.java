// Stand-in for OkGo's Response (com.lzy.okgo.model), which no registry serves: only what the app calls.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
