// Stand-in for cube-sdk's LoadMoreContainerBase (in.srain.cube.views.loadmore): the served 1.0.44 lacks loadMoreError/useDefaultFooter, so the package is replaced; only what the app calls.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 包住一个列表（第一个子 View），列表滚动到底时调用 LoadMoreHandler。
 * 出错后不再自动加载，点击底部 View 重试。
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    protected AbsListView absListView;
    private LoadMoreUIHandler loadMoreUIHandler;
    private LoadMoreHandler loadMoreHandler;
    private boolean loading;
    private boolean hasMore;
    private boolean loadError;

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        absListView = (AbsListView) getChildAt(0);
        absListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean atEnd;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && atEnd && !loadError) {
                    tryToLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    private void tryToLoadMore() {
        if (loading || !(hasMore || loadError)) {
            return;
        }
        loading = true;
        loadError = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoading(this);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    /** 加一个简单的文字底部 */
    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    public void setLoadMoreView(View view) {
        addFooterView(view);
        view.setOnClickListener(v -> tryToLoadMore());
    }

    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        loadMoreUIHandler = handler;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        loadError = false;
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        loadError = true;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    protected abstract void addFooterView(View view);
}
