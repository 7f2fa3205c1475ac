// Stand-in for OkGo's PostRequest (com.lzy.okgo.request), which no registry serves: only what the app calls.
package com.lzy.okgo.request;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** POST 请求：有文件时用 multipart，否则用表单 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            params(key, file);
        }
        return this;
    }

    @Override
    public RequestBody generateRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files) {
            File file = e.getValue();
            // Every file part is sent as application/octet-stream, whereas OkGo guesses each
            // file's content type from its name.
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET, file));
        }
        return multipart.build();
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody body) {
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
