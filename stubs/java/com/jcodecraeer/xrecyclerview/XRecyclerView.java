// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: only what the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、加载更多和头部 View 的 RecyclerView。
 * 位置 0 是刷新头，其后是 addHeaderView 加入的头部，再后是数据项，最后是加载更多的底部。
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView refreshHeader;
    private final LoadingMoreFooter footer;
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new TextView(context);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshHeader.setVisibility(GONE);
        footer = new LoadingMoreFooter(context);
        footer.setVisibility(GONE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        notifyWrapper();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** 刷新头只有一种样式，忽略 */
    public void setRefreshProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrapper();
    }

    /** 显示刷新头并回调 onRefresh */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            refreshHeader.setVisibility(VISIBLE);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** 在顶部下拉超过一定距离后松手即刷新 */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Gives no drag feedback: the header stays hidden until refresh() runs, while
        // XRecyclerView's header follows the finger.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = e.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : e.getRawY() - downY;
                downY = -1;
                if (pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density && !canScrollVertically(-1)) {
                    refresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    /** 滚动停在最后一项时加载更多 */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || manager == null || manager.getChildCount() == 0 || loadingListener == null
                || !loadingMoreEnabled || loadingMore || noMore || refreshing) {
            return;
        }
        int lastPosition = manager.getPosition(manager.getChildAt(manager.getChildCount() - 1));
        if (lastPosition >= manager.getItemCount() - 1 && manager.getItemCount() > manager.getChildCount()) {
            loadingMore = true;
            footer.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /** 在数据 Adapter 外包上刷新头、头部和底部; 与原库一样, 数据 Adapter 的局部变化按原位置转给外包(调用方自己加上头部数) */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from, to);
                }
            });
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        boolean isItem(int position) {
            return position >= headerCount() && position < headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            return isItem(position) ? inner.getItemViewType(position - headerCount()) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(refreshHeader) {};
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) {};
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new ViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE)) {};
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        /** 表格布局中头部和底部占满一行 */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Unlike XRecyclerView, this call is not forwarded to the inner adapter's
            // onAttachedToRecyclerView.
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isItem(position) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
