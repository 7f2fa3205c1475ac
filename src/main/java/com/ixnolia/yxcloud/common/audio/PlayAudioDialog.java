/*
 * Plays one audio file through MediaPlayerHelper in a dialog with a play/pause button and a
 * progress bar. Each click on the play button moves a three-state machine (complete, playing,
 * paused) and starts or stops a handler that polls the playback position once a second. The state
 * field is static, so it is shared across dialog instances; dismiss releases the player and resets
 * it to complete. setTitle must run before the dialog is first shown, because onCreate copies the
 * title into the view. setAudioPath only needs to precede the first play click.
 */
package com.ixnolia.yxcloud.common.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.audio.helper.MediaPlayerHelper;

public class PlayAudioDialog extends Dialog {
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    private String audioPath;

    private static final int ACTION_COMPLETE = 2;
    private static final int ACTION_PLAYING = 3;
    private static final int ACTION_PAUSE = 4;
    /**
     * Static, so it carries over between instances; dismiss is what returns it to ACTION_COMPLETE.
     */
    private static int currentAction = ACTION_COMPLETE;

    public PlayAudioDialog(Context context) {
        super(context, R.style.commonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_audio);
        ButterKnife.bind(this);
        tvAudioTitle.setText(title);
    }

    @OnClick({R.id.iv_play, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                switch (currentAction) {
                    // From complete, playback starts afresh and polling begins. The completion
                    // callback sets the state back to complete, which stops polling on the next
                    // tick.
                    case ACTION_COMPLETE:
                        currentAction = ACTION_PLAYING;
                        ivPlay.setImageResource(R.mipmap.icon_audio_state_uploaded_play);
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT, DELAY_TIME);
                        MediaPlayerHelper.playSound(audioPath, mediaPlayer -> {
                            ivPlay.setImageResource(R.mipmap.ic_restart);
                            currentAction = ACTION_COMPLETE;
                        });
                        break;
                    // Pausing only changes the state; the pending poll message still runs once,
                    // sees the paused state and does not re-post.
                    case ACTION_PLAYING:
                        MediaPlayerHelper.pause();
                        currentAction = ACTION_PAUSE;
                        ivPlay.setImageResource(R.mipmap.icon_audio_state_uploaded);
                        break;
                    case ACTION_PAUSE:
                        MediaPlayerHelper.resume();
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT, DELAY_TIME);
                        currentAction = ACTION_PLAYING;
                        ivPlay.setImageResource(R.mipmap.icon_audio_state_uploaded_play);
                        break;
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private int MSG_WHAT = 110;
    private int DELAY_TIME = 1000;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int totalProgress = MediaPlayerHelper.getTotalProgress();
            int progress = MediaPlayerHelper.getProgress();
            pbProgress.setProgress(progress);
            pbProgress.setMax(totalProgress);
            // Only the playing state schedules the next tick, which is how pausing and completion
            // stop polling.
            switch (currentAction) {
                case ACTION_PLAYING:
                    mHandler.sendEmptyMessageDelayed(MSG_WHAT, DELAY_TIME);
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // Pauses, then releases the player and resets the shared state so the next dialog starts
        // from complete.
        MediaPlayerHelper.pause();
        MediaPlayerHelper.realese();
        currentAction = ACTION_COMPLETE;
        super.dismiss();
    }

    public PlayAudioDialog setAudioPath(String audioPath) {
        this.audioPath = audioPath;
        return this;
    }

    private String title = "语音:";

    public PlayAudioDialog setTitle(String title) {
        // Stored with a prefix; the field's default title is used when setTitle is never called.
        this.title = "语音 : " + title;
        return this;
    }
}
