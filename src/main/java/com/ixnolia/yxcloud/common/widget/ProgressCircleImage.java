/*
 * Overlays upload-style progress on a circular image. A translucent dark disc covers the picture,
 * and its lower part is erased in proportion to progress, showing the image beneath. While
 * progress is below 100, a centered "N%" label is drawn in white. setProgress checks the range and
 * requests a redraw, and dispatchDraw paints the overlay after the image itself.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ixnolia.yxcloud.common.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProgressCircleImage extends CircleImageView {

    private Paint mPaint;
    private int maskColor;
    private int transparentColor;
    private int whiteColor;
    private int progress;
    private Context context;


    public ProgressCircleImage(Context context) {
        super(context);
       init(context);
    }

    public ProgressCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressCircleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        this.context = context;
        maskColor = Color.parseColor("#70000000");
        transparentColor=Color.parseColor("#00000000");
        whiteColor=Color.parseColor("#ffffffff");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // At 0 no overlay is drawn, so the image shows uncovered.
        if(progress==0){
            return;
        }
        // Both sides come from the height, so the overlay fills a height × height square from the
        // top-left corner.
        int size = getHeight();
        // 创建一个新的Layer
        canvas.saveLayer(0, 0, size, size, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // 绘制蒙版
        mPaint.setColor(maskColor);
        // Draws a disc in a semi-transparent black that fills the square.
        canvas.drawCircle(size / 2, size / 2, size / 2, mPaint);

        // 绘制透明区域
        mPaint.setColor(transparentColor);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
       // Pixel row where the cleared area starts; for example, size 200 and progress 30 give 200 −
       // 60 = 140, clearing rows 140 to 200, the bottom 30%.
       int completeHeight = size - progress * size / 100;
        Rect rect = new Rect(0, completeHeight, size, size);
        canvas.drawRect(rect, mPaint);
        //重置画笔
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // At exactly 100 the whole disc is cleared and no percentage is drawn.
        if(progress<100) {
            //未完成时绘制百分比文字
            mPaint.setColor(whiteColor);
            canvas.saveLayer(0, 0, size, size, null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            String progress_Str = String.valueOf(progress + "%");
            mPaint.setTextSize(DensityUtils.sp2px(context,14));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The y value is the text baseline, so the text sits slightly above the exact center.
            canvas.drawText(progress_Str, size / 2, size / 2, mPaint);
        }

        // 恢复画布
        canvas.restore();


    }

    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("progress range is <0~100>");
        }
        this.progress = progress;
        // Uses postInvalidate rather than invalidate, so progress can be set from a background
        // thread.
        postInvalidate();
    }
}
