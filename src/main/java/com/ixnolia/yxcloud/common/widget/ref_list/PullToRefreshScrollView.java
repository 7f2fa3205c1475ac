/*
 * ScrollView form of the pull-to-refresh container: the scroll offset tells whether the content is
 * at its top or bottom edge.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView，布局里写在它里面的子View放进ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // Clears the id read from the shared attrs, so only the outer container keeps it.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View scrollViewChild = scrollView.getChildAt(0);
        if (scrollViewChild == null) {
            // With no child there is nothing to scroll, so a pull from the end may start.
            return true;
        }
        // At the bottom once scrolled at least child height minus view height, e.g. 1500 - 600 =
        // 900; a child shorter than the view makes this true at any offset.
        return scrollView.getScrollY() >= scrollViewChild.getHeight() - scrollView.getHeight();
    }
}
