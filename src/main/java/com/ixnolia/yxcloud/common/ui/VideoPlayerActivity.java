/*
 * Plays the video at the "url" extra in a VideoView with standard media controls, and hides the
 * loading spinner once the video is prepared. The activity result tells the caller how far
 * playback got: RESULT_STARTED once it starts, RESULT_COMPLETED after playing to the end. On an
 * error it shows a toast and finishes.
 */
package com.ixnolia.yxcloud.common.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

/**
 * 视频播放,Intent extra "url" 为播放地址。
 * 返回结果: 开始播放后为 RESULT_STARTED(2),完整播放结束为 RESULT_COMPLETED(3)
 */
public class VideoPlayerActivity extends YuXiCloudActivity {

    public static final int RESULT_STARTED = 2;
    public static final int RESULT_COMPLETED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        String url = getIntent().getStringExtra("url");
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        ProgressBar pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(mp -> {
            pbLoading.setVisibility(View.GONE);
            videoView.start();
            // If the user leaves mid-play, the caller gets RESULT_STARTED. If the user leaves
            // before preparation finishes, the result stays the default RESULT_CANCELED.
            setResult(RESULT_STARTED);
        });
        videoView.setOnCompletionListener(mp -> {
            setResult(RESULT_COMPLETED);
            finish();
        });
        // Returning true marks the error as handled, so no system error dialog appears and the
        // completion listener is not called. The result stays whatever was set before the error.
        videoView.setOnErrorListener((mp, what, extra) -> {
            CommonUtils.showShortToast(this, "视频播放出错!");
            finish();
            return true;
        });
        // All listeners are registered before the URI is set, so none of the callbacks is missed.
        videoView.setVideoURI(Uri.parse(url));
    }
}
