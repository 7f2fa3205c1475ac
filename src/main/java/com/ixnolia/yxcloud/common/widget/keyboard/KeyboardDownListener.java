package com.ixnolia.yxcloud.common.widget.keyboard;

/**
 * Single-method interface whose callback takes no arguments and returns nothing.
 */
public interface KeyboardDownListener {
    /**
     * 软件盘下击
     */
    void keyboardDown();
}
