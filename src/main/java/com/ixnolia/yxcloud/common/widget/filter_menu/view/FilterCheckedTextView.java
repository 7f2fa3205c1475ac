/*
 * Single-line, vertically centered 14sp row text that is blue when checked and dark gray
 * otherwise. The checked state is set from outside, for example by a ListView in a choice mode.
 */
package com.ixnolia.yxcloud.common.widget.filter_menu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * 筛选列表的条目，选中时文字变蓝
 */
public class FilterCheckedTextView extends CheckedTextView {

    private static final int COLOR_NORMAL = 0xff333333;
    private static final int COLOR_CHECKED = 0xff1976d2;

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The checked entry comes first because the empty state set would match every state.
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{COLOR_CHECKED, COLOR_NORMAL}));
    }
}
