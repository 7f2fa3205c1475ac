/*
 * Keeps one static MediaPlayer for the whole process; each playSound reuses it after a reset, so
 * starting new audio stops the previous one. Playback starts asynchronously once preparation
 * finishes. isPause lets resume restart only audio that pause stopped. realese frees the player,
 * and the next playSound builds a new one.
 */
package com.ixnolia.yxcloud.common.audio.helper;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 音频播放(同一时间只播放一个音频)
 */
public class MediaPlayerHelper {

    private static MediaPlayer mediaPlayer;
    private static boolean isPause;

    /**
     * 播放本地路径或网络地址的音频
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning false after the reset makes MediaPlayer also call the completion
                // listener, so callers learn of errors through it.
                mp.reset();
                return false;
            });
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // Cleared for the new source so that an earlier pause cannot make resume start it.
            isPause = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void realese() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** 当前播放位置(毫秒) */
    public static int getProgress() {
        // Both position getters return 0 when no player exists, for example after realese.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** 音频总时长(毫秒) */
    public static int getTotalProgress() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
