/*
 * List form of the pull-to-refresh container: it supplies an inner ListView whose setEmptyView is
 * routed back through the outer container, so the empty view lands in the content wrapper.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // Replaces the id the ListView read from the shared attrs, so it does not repeat the outer
        // view's XML id.
        listView.setId(android.R.id.list);
        return listView;
    }

    static class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The list's parent is the content wrapper, whose parent is this container; the redirect
         * relies on that nesting.
         */
        @Override
        public void setEmptyView(View emptyView) {
            ((PullToRefreshListView) getParent().getParent()).setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
