/*
 * A list row that pads itself 12dp on each side, centres its text vertically and shows the theme's
 * multiple-choice indicator as its check mark.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 可勾选的列表行(ListView选择模式下由列表设置勾选状态)
 */
public class CustomCheckView extends CheckedTextView {

    public CustomCheckView(Context context) {
        super(context);
        int padding = DensityUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads listChoiceIndicatorMultiple from the current theme; the array is recycled once the
        // drawable is taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
        setCheckMarkDrawable(a.getDrawable(0));
        a.recycle();
    }
}
