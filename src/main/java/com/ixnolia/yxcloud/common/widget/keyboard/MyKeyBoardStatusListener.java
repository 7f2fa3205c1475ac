package com.ixnolia.yxcloud.common.widget.keyboard;

/**
 * Show and hide callbacks; unlike KeyBoardStatusListener, the close callback carries no height.
 */
public interface MyKeyBoardStatusListener {

    /**
     * 键盘弹出
     * */
    void onMyKeyboardPopup(int keyboardHeight, int rectHeight);

    /**
     * 键盘下击
     * */
    void onMyKeyboardClose();
}
