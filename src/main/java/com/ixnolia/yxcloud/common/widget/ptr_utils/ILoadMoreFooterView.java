/*
 * Footer for the cube library's load-more container: a progress spinner beside a status line,
 * driven by the container's loading, finished and error callbacks. It starts invisible, so it
 * holds its space without showing. It becomes visible while loading, when there is nothing more to
 * load, and after an error.
 */
package com.ixnolia.yxcloud.common.widget.ptr_utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

/**
 * 列表底部的加载更多：加载中显示进度，加载完显示是否还有更多，出错时显示错误(点击重试)
 */
public class ILoadMoreFooterView extends LinearLayout implements LoadMoreUIHandler {

    private ProgressBar progressBar;
    private TextView tvFooter;

    public ILoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        LayoutParams progressParams = new LayoutParams(size, size);
        // A 20dp square spinner with a 10dp gap before the text.
        progressParams.rightMargin = size / 2;
        addView(progressBar, progressParams);

        tvFooter = new TextView(context);
        tvFooter.setTextColor(0xff999999);
        tvFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tvFooter);

        setVisibility(INVISIBLE);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tvFooter.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        progressBar.setVisibility(GONE);
        // If more pages remain, the footer hides until the next load. Otherwise the message tells
        // an empty list apart from the end of a non-empty one.
        if (hasMore) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            tvFooter.setText(empty ? "暂无数据" : "没有更多数据了");
        }
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // Shows the container's error message as given, with the spinner hidden.
        tvFooter.setText(errorMessage);
    }
}
