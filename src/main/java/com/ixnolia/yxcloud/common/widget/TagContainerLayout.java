/*
 * Lays out TagView children left to right and starts a new row when the next tag would pass the
 * right padding, using the same gap between tags and between rows. onMeasure and onLayout walk the
 * children with the same wrap rule, so the measured height matches where children end up. addTag
 * builds a TagView styled from the sizes fixed in the constructor and from the getters, and hands
 * it the current click listener. setOnTagClickListener also updates tags already present.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 标签容器,标签按行自动换行排列
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * Gap of 8dp in px, used both between neighbouring tags and between rows.
     */
    private final int interval;
    private final int tagBackgroundColor;
    private final int tagBorderColor;
    private final int tagTextColor;
    private final float tagBorderWidth;
    private final float tagBorderRadius;
    private final float tagTextSize;
    private final int tagHorizontalPadding;
    private final int tagVerticalPadding;
    private final float crossAreaWidth;
    private final float crossAreaPadding;
    private final float crossLineWidth;
    /**
     * Given to each tag added afterwards; setOnTagClickListener also pushes it to existing tags.
     */
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interval = DensityUtils.dip2px(context, 8);
        tagBackgroundColor = ContextCompat.getColor(context, R.color.colorWhite);
        tagBorderColor = ContextCompat.getColor(context, R.color.colorGray_2);
        tagTextColor = ContextCompat.getColor(context, R.color.colorDark);
        tagBorderWidth = DensityUtils.dip2px(context, 1);
        tagBorderRadius = DensityUtils.dip2px(context, 14);
        tagTextSize = DensityUtils.sp2px(context, 14);
        tagHorizontalPadding = DensityUtils.dip2px(context, 10);
        tagVerticalPadding = DensityUtils.dip2px(context, 6);
        crossAreaWidth = DensityUtils.dip2px(context, 20);
        crossAreaPadding = DensityUtils.dip2px(context, 5);
        crossLineWidth = DensityUtils.dip2px(context, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their widths and heights feed the wrap check below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A tag that starts a row never wraps, even if it is wider than the row. Example:
            // maxWidth 300 and an 8 px gap. A 120 px tag leaves lineWidth 128. A 150 px tag gives
            // 278, which fits, so lineWidth becomes 286. A 100 px tag then gives 386 > 300 and
            // wraps.
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + interval;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added after every tag, so the next tag's wrap test includes it.
            lineWidth += child.getMeasuredWidth() + interval;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row is added with no gap after it. An empty container measures to just its
        // vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the content height by an AT_MOST spec and takes an EXACTLY spec as
        // given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same rule as onMeasure: x minus the left padding plays the role of lineWidth there,
            // and maxRight matches maxWidth when the laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + interval;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + interval;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public void addTag(String text) {
        TagView tagView = new TagView(getContext(), text);
        tagView.setTagBackgroundColor(tagBackgroundColor);
        tagView.setTagBorderColor(tagBorderColor);
        tagView.setTagTextColor(tagTextColor);
        // Tag text is cut at getTagMaxLength characters, 20 here.
        tagView.setTagMaxLength(getTagMaxLength());
        tagView.setTypeface(getTagTypeface());
        tagView.setBorderWidth(tagBorderWidth);
        tagView.setBorderRadius(tagBorderRadius);
        tagView.setTextSize(tagTextSize);
        tagView.setHorizontalPadding(tagHorizontalPadding);
        tagView.setVerticalPadding(tagVerticalPadding);
        tagView.setIsViewClickable(getIsTagViewClickable());
        tagView.setCrossAreaWidth(crossAreaWidth);
        tagView.setCrossAreaPadding(crossAreaPadding);
        tagView.setCrossColor(getCrossColor());
        tagView.setCrossLineWidth(crossLineWidth);
        // setEnableCross is never called here, so tags made by addTag draw no cross.
        tagView.setOnTagClickListener(onTagClickListener);
        addView(tagView);
    }

    /**
     * 在指定位置加入一个已配置好的标签
     */
    public void addSpecialTag(TagView tagView, int position) {
        // Detaching from any current parent first avoids the IllegalStateException addView throws
        // for a view that already has one.
        if (tagView.getParent() != null) {
            ((ViewGroup) tagView.getParent()).removeView(tagView);
        }
        // The position is capped at the child count, so a large index appends the tag at the end.
        addView(tagView, Math.min(position, getChildCount()));
    }

    public void removeTag(int position) {
        // Positions are child indices, the same numbers TagView reports in its click callbacks.
        removeViewAt(position);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /**
     * 设置后对已有标签同样生效
     */
    public void setOnTagClickListener(TagView.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        // The cast relies on every child being a TagView, which holds while children come only
        // from addTag and addSpecialTag.
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setOnTagClickListener(onTagClickListener);
        }
    }

    public TagView.OnTagClickListener getTagOnClickListener() {
        return onTagClickListener;
    }

    /**
     * These fixed values live in overridable getters rather than fields. addTag reads
     * getTagMaxLength, getTagTypeface, getIsTagViewClickable and getCrossColor for each new tag.
     */
    public int getTagMaxLength() {
        return 20;
    }

    public Typeface getTagTypeface() {
        return Typeface.DEFAULT;
    }

    public float getTagBorderWidth() {
        return tagBorderWidth;
    }

    public float getTagBorderRadius() {
        return tagBorderRadius;
    }

    public float getTagTextSize() {
        return tagTextSize;
    }

    public int getTagHorizontalPadding() {
        return tagHorizontalPadding;
    }

    public int getTagVerticalPadding() {
        return tagVerticalPadding;
    }

    public boolean getIsTagViewClickable() {
        return true;
    }

    /**
     * Not passed on by addTag, so new tags keep bdDistance 0 either way; the ripple getters below
     * are likewise not read by addTag.
     */
    public float getTagBdDistance() {
        return 0;
    }

    public int getRippleAlpha() {
        return 128;
    }

    public int getRippleColor() {
        return tagBorderColor;
    }

    public int getRippleDuration() {
        return 1000;
    }

    public float getCrossAreaWidth() {
        return crossAreaWidth;
    }

    public float getCrossAreaPadding() {
        return crossAreaPadding;
    }

    /**
     * The cross reuses the tag text colour.
     */
    public int getCrossColor() {
        return tagTextColor;
    }

    public float getCrossLineWidth() {
        return crossLineWidth;
    }
}
