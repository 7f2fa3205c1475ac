// Stand-in for XRecyclerView's AVLoadingIndicatorView (com.jcodecraeer.xrecyclerview.progressindicator), which no registry serves: only what the app calls.
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

/** 加载动画：用系统的转圈进度条代替各种样式 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context, null, android.R.attr.progressBarStyleSmall);
    }

    public void setIndicatorColor(int color) {
        Drawable drawable = getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** 样式只有一种，忽略 */
    public void setIndicatorId(int indicatorId) {
    }
}
