/*
 * TextView that turns each known "[name]" in any text it is given into a drawn emoji sized to its
 * current text size.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 能显示自定义表情的TextView
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text passes through untouched. The emoji size is fixed here, so it does
        // not follow a later text size change until the text is set again.
        if (text != null && text.length() > 0) {
            EmojiSpan emojiSpan = new EmojiSpan(getContext());
            emojiSpan.setEmojiPxSize((int) getTextSize());
            text = emojiSpan.matchSpannable(new SpannableStringBuilder(text));
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
    }
}
