/*
 * Marks each known "[name]" in a text with a ReplacementSpan that draws the emoji characters in
 * its place. The characters of the text stay unchanged, so its content still holds the bracketed
 * names.
 */
package com.ixnolia.yxcloud.common.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * 把文字中的"[名称]"显示为表情，文字本身不变
 */
public class EmojiSpan {

    private Map<String, String> emojiMap;

    /**
     * Pixel size for drawn emoji; 0, the default, keeps the surrounding text's size.
     */
    private int emojiPxSize;

    public EmojiSpan(Context context) {
        emojiMap = EmojiPattern.init(context);
    }

    public void setEmojiPxSize(int emojiPxSize) {
        this.emojiPxSize = emojiPxSize;
    }

    public SpannableStringBuilder getMatchedSpannable(String text) {
        return matchSpannable(new SpannableStringBuilder(text == null ? "" : text));
    }

    /**
     * Scans the builder in place. Adding spans does not change its characters, so match offsets
     * stay valid while the loop runs. Bracketed text with no entry in the map, such as "[abc]",
     * stays plain text.
     */
    SpannableStringBuilder matchSpannable(SpannableStringBuilder builder) {
        Matcher matcher = EmojiPattern.PATTERN.matcher(builder);
        while (matcher.find()) {
            String code = emojiMap.get(matcher.group());
            if (code != null) {
                builder.setSpan(new EmojiReplacementSpan(code, emojiPxSize), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * 用表情字符代替"[名称]"绘制
     */
    private static class EmojiReplacementSpan extends ReplacementSpan {

        private final String code;
        private final int pxSize;

        EmojiReplacementSpan(String code, int pxSize) {
            this.code = code;
            this.pxSize = pxSize;
        }

        /**
         * Draws from a copy so that the line's shared paint keeps its own text size.
         */
        private Paint emojiPaint(Paint paint) {
            Paint emojiPaint = new Paint(paint);
            if (pxSize > 0) {
                emojiPaint.setTextSize(pxSize);
            }
            return emojiPaint;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint emojiPaint = emojiPaint(paint);
            if (fm != null) {
                // Filling fm from the emoji paint lets the line height follow the emoji size.
                emojiPaint.getFontMetricsInt(fm);
            }
            // The width is that of the emoji characters, not of the bracketed name they replace.
            return Math.round(emojiPaint.measureText(code));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            canvas.drawText(code, x, y, emojiPaint(paint));
        }
    }
}
