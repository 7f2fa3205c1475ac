package com.ixnolia.yxcloud.common.widget.keyboard;

/**
 * Single-method interface; its one callback has no parameters and no result.
 */
public interface KeyboardOtherAreaClickListener {
    /**
     * 键盘中其他区域点击
     */
    void otherAreaClick();
}
