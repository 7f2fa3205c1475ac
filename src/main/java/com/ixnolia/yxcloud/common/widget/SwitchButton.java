/*
 * Builds a segmented control from the android:entries text array: one equal-width TextView per
 * entry in a bordered horizontal row. The first tab starts selected. Tapping another tab updates
 * selectedPosition, recolours every tab so the selected one is inverted, and notifies the
 * listener. Setting a listener also posts one callback with the current position.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 分段切换按钮,选项文字取自 android:entries
 */
public class SwitchButton extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int position);
    }

    private final int selectedColor;
    private final int normalColor;
    private OnChangeListener onChangeListener;
    /**
     * Starts at 0, so the first tab is the initial selection.
     */
    private int selectedPosition;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = ContextCompat.getColor(context, R.color.colorDeepBlue);
        normalColor = ContextCompat.getColor(context, R.color.colorWhite);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(DensityUtils.dip2px(context, 1), selectedColor);
        border.setColor(normalColor);
        setBackground(border);

        // Entries are read from the layout attributes. When there are none, or the view is built
        // in code with null attrs, tabs is null and the row stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] tabs = a.getTextArray(0);
        a.recycle();
        if (tabs == null) return;
        int padding = DensityUtils.dip2px(context, 6);
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding * 2, padding, padding * 2, padding);
            tab.setOnClickListener(v -> select(position));
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refreshTabs();
    }

    /**
     * 设置监听后会回调一次当前选项
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        if (onChangeListener != null) {
            // Posted, so the callback runs later on the UI thread rather than inside this call. It
            // uses the listener passed in, not whatever the field holds by then.
            post(() -> onChangeListener.onChange(selectedPosition));
        }
    }

    private void select(int position) {
        // Tapping the tab that is already selected changes nothing and fires no callback.
        if (position == selectedPosition) return;
        selectedPosition = position;
        refreshTabs();
        if (onChangeListener != null) onChangeListener.onChange(position);
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            // The selected and normal colours swap between background and text, so the selected
            // tab reads inverted.
            tab.setBackgroundColor(selected ? selectedColor : normalColor);
            tab.setTextColor(selected ? normalColor : selectedColor);
        }
    }
}
