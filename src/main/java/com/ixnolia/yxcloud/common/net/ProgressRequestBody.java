/*
 * Wraps an OkHttp RequestBody and reports running byte totals to a listener as the body is written
 * to the network sink. Content type and length are taken from the wrapped body.
 */
package com.ixnolia.yxcloud.common.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 带上传进度回调的请求体
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once, so every callback reports the same total. If it is -1 (length
        // unknown), the done flag never becomes true.
        final long contentLength = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The count is updated after the delegate write. For example, a 1000-byte body
                // sent in chunks of 600 and 400 reports 600/1000 false, then 1000/1000 true.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                progressListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        requestBody.writeTo(bufferedSink);
        // The flush pushes out bytes still held in the intermediate buffer, so the last progress
        // callback fires before writeTo returns.
        bufferedSink.flush();
    }
}
