// Stand-in for OkServer's UploadTask (com.lzy.okserver.upload), which no registry serves: only what the app calls.
package com.lzy.okserver.upload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.request.Request;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.ProgressTask;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** 上传请求体，边写边报告进度；结果由请求的转换器生成 */
public class UploadTask<T> extends ProgressTask<T, UploadTask<T>> {

    public UploadTask(String tag, Request<T, ?> request) {
        super(tag, request, OkUpload.getInstance().getThreadPool(), UploadManager.getInstance());
    }

    @Override
    protected T transfer(int gen) throws Throwable {
        RequestBody body = request.generateRequestBody();
        progress.totalSize = body.contentLength();
        progress.currentSize = 0;
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        progress.currentSize += byteCount;
                        postProgress(false);
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest(counting)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return request.getConverter().convertResponse(response);
        }
    }
}
