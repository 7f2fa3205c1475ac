/*
 * Records microphone audio into an AMR file in the app cache and drives an animated recording
 * view, passing it the recorder's peak amplitude once and then switching it to loading.
 */
package com.ixnolia.yxcloud;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haozhang.lib.AnimatedRecordingView;

import java.io.IOException;

public class TestActivity extends Activity {

    @BindView(R.id.recording)
    AnimatedRecordingView mRecordingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Must run after setContentView so the recording view exists to bind.
        ButterKnife.bind(this);

        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频源是麦克
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(getCacheDir().getAbsolutePath() + "/test.amr");
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

        } catch (IOException e) {
            e.printStackTrace();
        }

        mRecordingView.start();
        // Read once, right after start, so this first sample is 0.
        mRecordingView.setVolume(mediaRecorder.getMaxAmplitude());
        mRecordingView.loading();



    }

}
