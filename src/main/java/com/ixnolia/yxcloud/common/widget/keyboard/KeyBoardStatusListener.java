package com.ixnolia.yxcloud.common.widget.keyboard;

/**
 * Callbacks for keyboard show and hide, given the height the layout changed by.
 */
public interface KeyBoardStatusListener {
    /**
     * 键盘弹出
     * */
    void onKeyboardPopup(int mKeyboardHeight, int rectHeight);

    void onKeyboardClose(int mKeyboardHeight);
}
