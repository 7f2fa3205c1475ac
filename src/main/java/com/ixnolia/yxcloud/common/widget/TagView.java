/*
 * Draws one tag as a filled, bordered rounded rectangle with its text and, when enableCross is on,
 * an X at the right. Its size comes from the text width and paddings plus the cross area, and its
 * styling arrives through setters that the container calls before adding it. Taps are routed by
 * where the finger went down. onTouchEvent records downX, and the click listener sends a tap in
 * the cross area to onTagCrossClick and any other tap to onTagClick, with the tag's index in its
 * parent.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 单个标签:圆角边框 + 文字,可在右侧显示删除叉号
 */
public class TagView extends View {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * No truncation until setTagMaxLength is called.
     */
    private int tagMaxLength = Integer.MAX_VALUE;
    private float borderWidth;
    private float borderRadius;
    private int horizontalPadding;
    private int verticalPadding;
    private float bdDistance;
    private boolean enableCross;
    private float crossAreaWidth;
    private float crossAreaPadding;
    private int crossColor;
    private float crossLineWidth;
    /**
     * Default ARGB colours, used until the colour setters replace them.
     */
    private int tagBackgroundColor = 0xffffffff;
    private int tagBorderColor = 0xffd7d7d7;
    private int tagTextColor = 0xff333333;
    /**
     * A flag kept for callers; nothing in this class reads it.
     */
    private boolean userAdded;
    /**
     * X of the last ACTION_DOWN, read by the click listener to tell cross taps from body taps.
     */
    private float downX;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context, String text) {
        super(context);
        this.text = text;
        setOnClickListener(v -> {
            if (onTagClickListener == null) return;
            // Example: width 200, horizontalPadding 10, crossAreaWidth 20. A tap with downX of 170
            // or more counts as a cross click, and that includes taps in the right padding.
            if (enableCross && downX >= getWidth() - horizontalPadding - crossAreaWidth) {
                onTagClickListener.onTagCrossClick(getPosition());
            } else {
                onTagClickListener.onTagClick(getPosition(), text);
            }
        });
        setOnLongClickListener(v -> {
            if (onTagClickListener != null) onTagClickListener.onTagLongClick(getPosition(), text);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    private int getPosition() {
        // Returns -1 when detached. Otherwise it is the current index, so it follows removals and
        // insertions ahead of this tag.
        return getParent() == null ? -1 : ((ViewGroup) getParent()).indexOfChild(this);
    }

    /** 超过最大长度的文字以"..."结尾 */
    private String getDisplayText() {
        // Example: with maxLength 20, a 25-character text shows its first 20 characters plus
        // "...".
        return text.length() > tagMaxLength ? text.substring(0, tagMaxLength) + "..." : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.measureText(getDisplayText());
        float textHeight = paint.descent() - paint.ascent();
        // The measure specs are ignored, so the view always takes its content size. Example: 80 px
        // of text, padding 10 and cross area 20 give 80 + 20 + 20 = 120.
        int width = (int) (textWidth + horizontalPadding * 2 + (enableCross ? crossAreaWidth : 0));
        int height = (int) (textHeight + verticalPadding * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2;
        // Insetting by half the stroke keeps the whole border inside the view.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagBackgroundColor);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(tagBorderColor);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(tagTextColor);
        // Centres the text vertically on the view, then raises it by bdDistance.
        float baseLine = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2 - bdDistance;
        canvas.drawText(getDisplayText(), horizontalPadding, baseLine, paint);

        if (enableCross) {
            // 叉号区域位于文字与右内边距之间
            float left = getWidth() - horizontalPadding - crossAreaWidth + crossAreaPadding;
            float right = getWidth() - horizontalPadding - crossAreaPadding;
            float size = right - left;
            float top = (getHeight() - size) / 2;
            paint.setColor(crossColor);
            paint.setStrokeWidth(crossLineWidth);
            canvas.drawLine(left, top, right, top + size, paint);
            canvas.drawLine(left, top + size, right, top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept. super still handles the event, so the click and
        // long-click listeners fire as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return super.onTouchEvent(event);
    }

    public String getText() {
        return text;
    }

    public boolean isUserAdded() {
        return userAdded;
    }

    public void setUserAdded(boolean userAdded) {
        this.userAdded = userAdded;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTagMaxLength(int tagMaxLength) {
        this.tagMaxLength = tagMaxLength;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setIsViewClickable(boolean clickable) {
        // One flag switches both the click and the long-click callbacks.
        setClickable(clickable);
        setLongClickable(clickable);
    }

    public void setBdDistance(float bdDistance) {
        this.bdDistance = bdDistance;
    }

    /** 不绘制水波纹,以下三个方法只为与容器的设置保持一致 */
    public void setRippleAlpha(int rippleAlpha) {
    }

    public void setRippleColor(int rippleColor) {
    }

    public void setRippleDuration(int rippleDuration) {
    }

    public void setEnableCross(boolean enableCross) {
        // Read by both onMeasure and onDraw, so it takes effect at the next measure and draw.
        this.enableCross = enableCross;
    }

    public void setCrossAreaWidth(float crossAreaWidth) {
        this.crossAreaWidth = crossAreaWidth;
    }

    public void setCrossAreaPadding(float crossAreaPadding) {
        this.crossAreaPadding = crossAreaPadding;
    }

    public void setCrossColor(int crossColor) {
        this.crossColor = crossColor;
    }

    public void setCrossLineWidth(float crossLineWidth) {
        this.crossLineWidth = crossLineWidth;
    }

    public void setTagBackgroundColor(int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
        // Only the colour setters invalidate. The size setters take effect on the next measure and
        // draw.
        invalidate();
    }

    public void setTagBorderColor(int tagBorderColor) {
        this.tagBorderColor = tagBorderColor;
        invalidate();
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
        invalidate();
    }
}
