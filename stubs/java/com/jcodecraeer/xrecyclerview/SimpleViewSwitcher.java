// Stand-in for XRecyclerView's SimpleViewSwitcher (com.jcodecraeer.xrecyclerview), which no registry serves: only what the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** 只显示一个子 View 的容器 */
public class SimpleViewSwitcher extends FrameLayout {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public void setView(View view) {
        removeAllViews();
        addView(view);
    }
}
