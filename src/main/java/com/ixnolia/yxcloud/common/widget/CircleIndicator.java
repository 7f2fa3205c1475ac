/*
 * Dot indicator for a ViewPager. setViewPager reads the page count and current page once and then
 * listens for page selection. onMeasure sizes the view to fit every dot, and onDraw centres the
 * row and colours the current page's dot. The count is read only in setViewPager, so an adapter
 * change needs another call.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * ViewPager圆点指示器
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * radius and spacing are fixed in pixels at construction, converted from 3 dp and 8 dp.
     */
    private final int radius;
    private final int spacing;
    private final int selectedColor;
    private final int normalColor;
    private ViewPager viewPager;
    private int count;
    private int current;

    /**
     * Tracks only the selected page, not the scroll offset, so the highlight jumps to the new dot
     * instead of sliding.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dip2px(context, 3);
        spacing = DensityUtils.dip2px(context, 8);
        selectedColor = ContextCompat.getColor(context, R.color.colorDeepBlue);
        normalColor = ContextCompat.getColor(context, R.color.colorGray_2);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from any earlier pager so it can no longer move the highlight.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A pager without an adapter shows no dots.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        // requestLayout is needed because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 4 pages with a 6 px radius and 16 px spacing give 4*12 + 3*16 = 96 px plus
        // padding; the height is 12 px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page draws nothing, although onMeasure still reserves space for a single
        // dot.
        if (count <= 1) return;
        int total = count * radius * 2 + (count - 1) * spacing;
        // x starts at the centre of the first dot, with the row centred across the view's full
        // width; each step then advances by one diameter plus the spacing.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
