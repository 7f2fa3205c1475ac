/*
 * Adds no behaviour to AppCompatEditText; its two constructors pass straight through, for creation
 * in code or from a layout.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 标签输入框
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
