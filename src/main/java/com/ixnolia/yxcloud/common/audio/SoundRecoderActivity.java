/*
 * Records microphone audio to an AAC file in a cache directory and returns its path. One button
 * toggles: with no recorder it checks or requests RECORD_AUDIO and starts; otherwise it stops,
 * sets result code 118 with the path under the path key, and finishes. A handler ticks the elapsed
 * seconds while recording. Leaving the screen mid-recording stops the recorder and deletes the
 * partial file.
 */
package com.ixnolia.yxcloud.common.audio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音:点击开始录音,再次点击结束并返回录音文件路径
 */
public class SoundRecoderActivity extends YuXiCloudActivity {

    /** 返回结果中录音文件路径的key */
    public static final String PATH = "path";
    /**
     * Callers must compare against 118, not RESULT_OK, to detect a finished recording.
     */
    public static final int RESULT_CODE = 118;
    private static final int REQUEST_PERMISSION = 1;

    private TextView tvRecordTime;
    private TextView tvRecord;
    private MediaRecorder mediaRecorder;
    private String recordPath;
    /**
     * Elapsed whole seconds; timeTask is posted only after a successful start, so it runs only
     * while mediaRecorder is non-null.
     */
    private int seconds;
    private final Handler handler = new Handler();

    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            // Reposts itself, so ticking continues until stopRecord removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_recoder);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("录音");
        View imgToolbarLeft = findViewById(R.id.img_toolbar_left);
        imgToolbarLeft.setVisibility(View.VISIBLE);
        imgToolbarLeft.setOnClickListener(v -> onBackPressed());
        tvRecordTime = (TextView) findViewById(R.id.tv_record_time);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvRecord.setOnClickListener(v -> {
            // A non-null recorder means recording is in progress, so the recorder itself serves as
            // the toggle state.
            if (mediaRecorder == null) {
                startRecordIfPermitted();
            } else {
                stopRecord();
                Intent intent = new Intent();
                intent.putExtra(PATH, recordPath);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        showTime();
    }

    private void startRecordIfPermitted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which can happen when the request is interrupted, is treated as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            CommonUtils.showShortToast(this, "没有录音权限!");
        }
    }

    private void startRecord() {
        // The directory must exist before MediaRecorder opens the output file.
        CommonUtils.createDirectory(CommonUtils.getSDCachePath());
        // The timestamp keeps each recording's file name distinct.
        recordPath = new File(CommonUtils.getSDCachePath(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs the source, format, encoder and output file set in this order before
        // prepare.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordPath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Releasing and clearing the recorder on failure lets the next tap try to start again
            // instead of stopping.
            mediaRecorder.release();
            mediaRecorder = null;
            CommonUtils.showShortToast(this, "录音出错!");
            return;
        }
        // seconds is reset only after a successful start, and the first tick comes one second
        // later.
        seconds = 0;
        showTime();
        handler.postDelayed(timeTask, 1000);
        tvRecord.setText("结束录音");
    }

    private void stopRecord() {
        handler.removeCallbacks(timeTask);
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短时stop会抛出异常
            e.printStackTrace();
        }
        // Release runs even when stop threw, so the recorder is freed and the toggle returns to
        // idle.
        mediaRecorder.release();
        mediaRecorder = null;
    }

    private void showTime() {
        // For 75 seconds this shows minutes 1 and seconds 15, each passed through
        // addZeroForSingle.
        tvRecordTime.setText(CommonUtils.addZeroForSingle(seconds / 60) + ":" + CommonUtils.addZeroForSingle(seconds % 60));
    }

    @Override
    protected void onDestroy() {
        // 未完成的录音直接丢弃
        if (mediaRecorder != null) {
            stopRecord();
            new File(recordPath).delete();
        }
        super.onDestroy();
    }
}
