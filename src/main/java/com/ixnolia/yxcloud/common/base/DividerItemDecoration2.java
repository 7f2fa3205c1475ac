/*
 * Draws a fixed 1 px horizontal line under every item, starting 15 dp in from the list's left
 * padding and running to its right padding.
 */
package com.ixnolia.yxcloud.common.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnolia.yxcloud.common.utils.DensityUtils;

/**
 * 列表分割线(左侧留白, 用于传输列表)
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int inset;

    public DividerItemDecoration2(Context context, int orientation) {
        paint.setColor(0xFFE5E5E5);
        inset = DensityUtils.dip2px(context, 15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1 px gap below each item is where onDraw paints the line.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Item margins are not added, so the line sits right at each child's bottom edge.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + 1, paint);
        }
    }
}
