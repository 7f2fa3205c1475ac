/*
 * Detects the soft keyboard opening or closing from this layout's own size changes and reports it
 * to a single KeyBoardStatusListener. Only height changes larger than a third of
 * MyApplication.screenHeight count, so smaller layout shifts are ignored.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnolia.yxcloud.common.app.MyApplication;

public class KeyboardFrameLayout extends FrameLayout {

    private KeyBoardStatusListener keyBoardStatusListener;

    public void addKeyBoardStatusListener(KeyBoardStatusListener keyBoardStatusListener) {
        this.keyBoardStatusListener = keyBoardStatusListener;
    }

    public KeyboardFrameLayout(Context context) {
        super(context);
    }

    public KeyboardFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw is 0 on the first layout, when there is no earlier size to compare, so nothing is
        // reported.
        if (oldw != 0) {
            boolean isKeyboardPopup;
            // Positive when the view became shorter. For example, with screenHeight 1920 the
            // threshold is 640. Going from 1800 to 1000 gives 800, which reports a popup of 800
            // with rectHeight 1000. The reverse change reports a close of 800.
            int mNowHeight = oldh - h;

            // 高度变化超过屏幕的三分之一时视为键盘弹出或收起
            isKeyboardPopup = Math.abs(mNowHeight) > MyApplication.screenHeight / 3;
            if (isKeyboardPopup) {
                if (mNowHeight > 0) {
                    if (keyBoardStatusListener != null) {
                        keyBoardStatusListener.onKeyboardPopup(Math.abs(mNowHeight), h);
                    }
                } else {
                    if (keyBoardStatusListener != null) {
                        keyBoardStatusListener.onKeyboardClose(Math.abs(mNowHeight));
                    }
                }
            }
        }
    }
}
