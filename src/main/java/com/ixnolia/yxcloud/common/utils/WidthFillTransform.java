/*
 * Picasso transformation that scales a bitmap to a fixed width and derives the height from the
 * source's aspect ratio.
 */
package com.ixnolia.yxcloud.common.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 按目标宽度等比缩放
 */
public class WidthFillTransform implements Transformation {

    private final int targetWidth;

    public WidthFillTransform(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A non-positive target, a zero-width source or a source already at the target width is
        // returned unchanged.
        if (targetWidth <= 0 || source.getWidth() == 0 || source.getWidth() == targetWidth) {
            return source;
        }
        // The multiplication is done in long so it cannot overflow; for example, 400x300 scaled to
        // width 200 gives height 150. The height never drops below 1.
        int targetHeight = Math.max(1, (int) ((long) source.getHeight() * targetWidth / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The key includes the width, so Picasso caches each target width separately.
        return "widthFill(" + targetWidth + ")";
    }
}
