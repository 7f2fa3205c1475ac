/*
 * Callbacks for an emoji keyboard: one inserts the chosen emoji by name, the other handles the
 * delete key.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

/**
 * 表情键盘的选择回调
 */
public interface EmojiSelectListener {

    void onAddEmoji(String emojiName);

    void onDelEmoji();
}
