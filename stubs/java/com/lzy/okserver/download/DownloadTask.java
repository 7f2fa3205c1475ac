// Stand-in for OkServer's DownloadTask (com.lzy.okserver.download), which no registry serves: only what the app calls.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.ProgressTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** 下载到 progress.filePath，暂停后再开始时从已下载处续传 */
public class DownloadTask extends ProgressTask<File, DownloadTask> {

    private volatile Call call;

    public DownloadTask(String tag, Request<File, ?> request) {
        super(tag, request, OkDownload.getInstance().getThreadPool(), DownloadManager.getInstance());
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    @Override
    public void start() {
        if (progress.fileName == null) {
            List<String> segments = HttpUrl.get(progress.url).pathSegments();
            progress.fileName = segments.get(segments.size() - 1);
        }
        if (progress.filePath == null) {
            progress.filePath = new File(OkDownload.getInstance().getFolder(), progress.fileName).getPath();
        }
        // A finished task that starts again downloads from byte zero here; OkServer's DownloadTask
        // instead reports the finish again if the file still exists at its full size, and does not
        // download it again.
        if (progress.status == Progress.FINISH) {
            progress.currentSize = 0;
        }
        super.start();
    }

    public void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            pool.remove(this);
            Call current = call;
            if (current != null) {
                current.cancel();
            }
            postProgress(true);
        }
    }

    public void restart() {
        pause();
        new File(progress.filePath == null ? "" : progress.filePath).delete();
        progress.currentSize = 0;
        progress.status = Progress.NONE;
        start();
    }

    @Override
    protected File transfer(int gen) throws Throwable {
        File file = new File(progress.filePath);
        long offset = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
        okhttp3.Request.Builder builder = request.generateRequest(null).newBuilder();
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        Call current = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        call = current;
        try (Response response = current.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            if (response.code() != 206) {
                offset = 0;
            }
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : offset + length;
            progress.currentSize = offset;
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buffer = new byte[8192];
                int n;
                while (running(gen) && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    postProgress(false);
                }
            }
        }
        if (progress.totalSize < 0 && running(gen)) {
            progress.totalSize = progress.currentSize;
        }
        return file;
    }
}
