/*
 * Sets up load-more on a container: the constructor stores a context and a container, and config
 * builds a custom footer, installs it as both the container's load-more view and its UI handler,
 * and registers the caller's handler for load-more callbacks.
 */
package com.ixnolia.yxcloud.common.widget.ptr_utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class PtrLoadMoreConfig {

    private Context context;

    private LoadMoreContainerBase loadMoreContainer;

    public PtrLoadMoreConfig(Context context, LoadMoreContainerBase loadMoreContainer) {
        this.context = context;
        this.loadMoreContainer = loadMoreContainer;
    }

    public void config(LoadMoreHandler loadMoreHandler) {
        // 自定义 footview
        ILoadMoreFooterView customMoreView = new ILoadMoreFooterView(context);
        // The footer's width wraps its content and its height is 80 dp, converted to pixels by
        // LocalDisplay.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LocalDisplay
                .dp2px(80));
        customMoreView.setLayoutParams(lp);
        loadMoreContainer.setLoadMoreView(customMoreView);
        // The same footer object acts as both the visible view and the handler that reacts to
        // load-more state.
        loadMoreContainer.setLoadMoreUIHandler(customMoreView);
        // 监听load more 的回调事件
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
    }

}
