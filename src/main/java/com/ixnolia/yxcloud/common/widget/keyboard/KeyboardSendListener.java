/*
 * Callback that passes sent keyboard text along with a type code.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

/**
 * 键盘发送消息
 */
public interface KeyboardSendListener {
    /**
     * Interface fields are implicitly public static final constants.
     */
    int type_1 = 0, type_2 = 1;

    void onSend(String text, int type);
}
