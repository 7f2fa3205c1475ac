/*
 * Shared base for list and grid containers: it hands the adapter and click listener straight to
 * the inner view, lays an empty view over it, and decides from the scroll position whether a pull
 * may start at the top or bottom. Both checks treat a missing or empty adapter as ready at either
 * edge.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 可刷新的ListView/GridView的公共部分
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 空视图移到列表所在的容器里，列表为空时显示
     */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();
        if (newEmptyView != null) {
            // Being clickable, the empty view takes taps itself instead of letting them reach the
            // list beneath it.
            newEmptyView.setClickable(true);
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            // A view can have only one parent, so it is detached from any earlier parent before
            // being added to the wrapper.
            if (newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            refreshableViewWrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        T refreshableView = getRefreshableView();
        // The inner list and grid send setEmptyView back to this method, so they offer
        // setEmptyViewInternal to reach the real AdapterView method without looping; a null view
        // skips the add above and just clears it.
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            refreshableView.setEmptyView(newEmptyView);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Ready only when item 0 is shown and its top has not moved above the top padding; a null
        // child means nothing is laid out yet.
        if (view.getFirstVisiblePosition() <= 0) {
            View firstVisibleChild = view.getChildAt(0);
            return firstVisibleChild == null || firstVisibleChild.getTop() >= view.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItemPosition = view.getCount() - 1;
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition) {
            // Child indexes count from the first visible item: with 20 items, first visible 12 and
            // last visible 19, the last item is child 7.
            View lastVisibleChild = view.getChildAt(lastVisiblePosition - view.getFirstVisiblePosition());
            // Ready when that child's bottom sits at or above the inner edge of the bottom
            // padding.
            return lastVisibleChild == null
                    || lastVisibleChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
        return false;
    }
}
