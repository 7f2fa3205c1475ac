/*
 * Draws a 0-100 progress ring with its percentage centred inside, sized to the smaller of the
 * view's width and height. setProgress clamps the value and posts a redraw. onDraw paints a full
 * ring in the ring colour, then an arc in the progress colour from twelve o'clock whose sweep is
 * proportional to progress, then the text.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 圆环进度条(0-100),中间显示百分比
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private final int ringColor;
    private final int progressColor;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = DensityUtils.dip2px(context, 3);
        ringColor = ContextCompat.getColor(context, R.color.colorGray_3);
        progressColor = ContextCompat.getColor(context, R.color.colorDeepBlue);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.sp2px(context, 10));
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..100, so 130 becomes 100 and -5 becomes 0. postInvalidate
        // allows calls from a background thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        // Insetting by half the stroke keeps the ring inside the square. The square sits at the
        // top-left, so a non-square view leaves spare space to the right or bottom.
        oval.set(half, half, size - half, size - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // A start of -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Shifts the baseline so the text's vertical centre falls on the ring's centre.
        float baseLine = size / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(progress + "%", size / 2, baseLine, paint);
    }
}
