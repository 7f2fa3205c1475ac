/*
 * Grid form of the pull-to-refresh container: it supplies an inner GridView whose setEmptyView is
 * routed back through the outer container, so the empty view lands in the content wrapper.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可下拉刷新的GridView
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new InternalGridView(context, attrs);
        // Replaces the id the GridView read from the shared attrs, so it does not repeat the outer
        // view's XML id.
        gridView.setId(android.R.id.list);
        return gridView;
    }

    static class InternalGridView extends GridView implements EmptyViewMethodAccessor {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The grid's parent is the content wrapper, whose parent is this container; the redirect
         * relies on that nesting.
         */
        @Override
        public void setEmptyView(View emptyView) {
            ((PullToRefreshGridView) getParent().getParent()).setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
