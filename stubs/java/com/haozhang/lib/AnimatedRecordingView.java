// Stand-in for AnimatedRecordingView (com.haozhang.lib), which no registry serves: only what the app calls.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 录音动画：录音时画一个随音量变大的圆，加载时画一个空心圆 */
public class AnimatedRecordingView extends View {

    private static final float MAX_AMPLITUDE = 32767f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;
    private float volume;

    public AnimatedRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0A93DB"));
        paint.setStrokeWidth(4);
    }

    public void start() {
        loading = false;
        invalidate();
    }

    public void setVolume(float volume) {
        this.volume = Math.min(Math.max(volume / MAX_AMPLITUDE, 0f), 1f);
        invalidate();
    }

    public void loading() {
        loading = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(loading ? Paint.Style.STROKE : Paint.Style.FILL);
        float radius = loading ? max * 0.8f : max * (0.3f + 0.7f * volume);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
