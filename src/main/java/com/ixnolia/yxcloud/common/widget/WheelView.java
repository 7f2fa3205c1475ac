/*
 * A vertical scroll picker that shows three rows of fixed height, with the middle row selected.
 * Blank rows pad both ends so the first and last real items can reach the middle. setItems
 * rebuilds the rows. After a finger lifts, scrollerTask polls the scroll position every 50 ms
 * until it stops, then snaps to the nearest row, recolours the rows and reports the new index.
 * Indices sent to the listener include the padding offset, while getSeletedIndex and setSeletion
 * use indices into the caller's list.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器,一次显示3项,中间一项为选中项。
 * 上下各补 OFFSET 个空项,回调的下标包含该偏移。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int OFFSET = 1;
    /**
     * Three visible rows: OFFSET above, the selected row, and OFFSET below.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private final int selectedColor;
    private final int normalColor;
    private final Paint linePaint = new Paint();
    /**
     * Index into items including the padding, so the first real item sits at OFFSET.
     */
    private int selectedIndex = OFFSET;
    /**
     * Scroll position at the previous poll, compared with the current one to detect when scrolling
     * stops.
     */
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            // Still moving: remember the position and check again in 50 ms.
            if (newY != initialY) {
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            // 停止滚动后对齐到最近的一项
            int index = Math.round((float) newY / itemHeight);
            smoothScrollTo(0, index * itemHeight);
            // The listener fires only when the snapped row differs from the current selection.
            if (index + OFFSET != selectedIndex) {
                selectedIndex = index + OFFSET;
                refreshItems();
                if (onWheelViewListener != null) {
                    // selectedIndex here includes OFFSET; subtract getOffset() to get the index
                    // into the caller's list.
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = DensityUtils.dip2px(context, 40);
        selectedColor = ContextCompat.getColor(context, R.color.colorDeepBlue);
        normalColor = ContextCompat.getColor(context, R.color.colorGray);
        linePaint.setColor(selectedColor);
        linePaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list) {
        items.clear();
        // OFFSET blank rows at each end let the first and last items scroll into the middle.
        for (int i = 0; i < OFFSET; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) items.add("");
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(18);
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Resets to the first real item at scroll 0 without calling the listener.
        selectedIndex = OFFSET;
        scrollTo(0, 0);
        refreshItems();
    }

    public int getOffset() {
        return OFFSET;
    }

    public int getSeletedIndex() {
        // Subtracts the padding, so 0 is the first element of the list given to setItems.
        return selectedIndex - OFFSET;
    }

    public String getSeletedItem() {
        // Snapping can only reach scroll rows 0 to n-1 for n items, so after a snap this returns a
        // real item, not a blank.
        return items.get(selectedIndex);
    }

    public void setSeletion(int position) {
        selectedIndex = position + OFFSET;
        refreshItems();
        // The colours change at once, but the scroll is posted so it runs after layout, when the
        // content is tall enough to scroll that far.
        post(() -> scrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void refreshItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly three rows, whatever the parent asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only the lift starts polling; a fling goes on after it, and the task waits until it
            // stops.
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 选中区域的上下分割线
        float top = getScrollY() + itemHeight * OFFSET;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
