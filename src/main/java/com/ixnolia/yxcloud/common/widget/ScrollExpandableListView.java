/*
 * An ExpandableListView that measures itself tall enough for all its rows, so an enclosing
 * ScrollView does the scrolling.
 */
package com.ixnolia.yxcloud.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌套在ScrollView中的ExpandableListView,按全部内容的高度测量
 */
public class ScrollExpandableListView extends ExpandableListView {

    public ScrollExpandableListView(Context context) {
        super(context);
    }

    public ScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits. With AT_MOST the list measures
        // every row and reports its full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
