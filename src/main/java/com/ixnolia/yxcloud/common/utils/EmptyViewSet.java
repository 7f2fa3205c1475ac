/*
 * Adds a centred "暂无数据" text view next to a ListView in the list's parent and registers it as the
 * list's empty view, so ListView switches its visibility with the adapter's contents.
 */
package com.ixnolia.yxcloud.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxcloud.common.app.MyApplication;

/**
 * 列表空数据时的提示
 */
public class EmptyViewSet {

    /**
     * 给列表加上 "暂无数据" 空视图, 返回空视图的宽高 {width, height}
     */
    public static int[] setEmptyView(ListView listView, Context context) {
        // Uses the screen width when it is known; otherwise MATCH_PARENT (-1), which is then also
        // the width returned.
        int width = MyApplication.screenWidth > 0 ? MyApplication.screenWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = DensityUtils.dip2px(context, 200);
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        // A list with no parent yet still gets the empty view registered, but the view is not
        // added to any layout.
        if (parent != null) {
            parent.addView(emptyView, new ViewGroup.LayoutParams(width, height));
        }
        listView.setEmptyView(emptyView);
        return new int[]{width, height};
    }
}
