/*
 * Applies a loading icon and fixed labels to the loading layout of a pull-to-refresh list or grid.
 * config chooses the branch with instanceof, fetches a loading-layout proxy from the view, and
 * then sets the drawable and four labels from the constants. A scroll view takes its own branch
 * and returns before any of the styling runs.
 */
package com.ixnolia.yxcloud.common.widget.ref_list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixnolia.yxcloud.R;

public class ConfigPushLoading {
    public final static String PULL_LABEL = "";
    public final static String RELEASE_LABEL = "放开以加载";
    public final static String LAST_UPDATED_LABEL = "上拉加载";
    public final static String REFRESH_LABEL = "正在加载...";

    public static void config(Context context, View pullToRefreshView) {
        ILoadingLayout layoutProxy = null;
        if (pullToRefreshView instanceof PullToRefreshListView) {
            PullToRefreshListView tempListRefresh = (PullToRefreshListView) pullToRefreshView;
            // The flags (false, true) choose which of the view's loading layouts the returned
            // proxy updates; the grid branch passes the same flags.
            layoutProxy = tempListRefresh.getLoadingLayoutProxy(false, true);
        } else if (pullToRefreshView instanceof PullToRefreshGridView) {
            PullToRefreshGridView tempGridRefresh = (PullToRefreshGridView) pullToRefreshView;
            layoutProxy = tempGridRefresh.getLoadingLayoutProxy(false, true);
        } else if (pullToRefreshView instanceof PullToRefreshScrollView) {
            PullToRefreshScrollView tempScrollRefresh = (PullToRefreshScrollView) pullToRefreshView;
            tempScrollRefresh.getLoadingLayoutProxy(false, true);
            return;
        }

        // List and grid views reach this point; the scroll-view branch has already returned, so
        // its layout keeps its existing look.
        layoutProxy.setLoadingDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_loading));
        layoutProxy.setPullLabel(PULL_LABEL);
        layoutProxy.setReleaseLabel(RELEASE_LABEL);
        layoutProxy.setLastUpdatedLabel(LAST_UPDATED_LABEL);
        layoutProxy.setRefreshingLabel(REFRESH_LABEL);
    }


}
