/*
 * Binds MySpaceFrag's header image, header grid, post list and pull-to-refresh container to views
 * found by id under the fragment's root, and nulls them on unbind. The fragment's onViewCreated
 * reaches it through ButterKnife.bind(this, view), so these fields can be used only after that
 * call.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshScrollView;

public class MySpaceFrag_ViewBinding implements Unbinder {
    private MySpaceFrag target;

    @UiThread
    public MySpaceFrag_ViewBinding(MySpaceFrag target, View source) {
        this.target = target;

        target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
        target.gvHeaderItem = Utils.findRequiredViewAsType(source, R.id.gv_header_item, "field 'gvHeaderItem'", GridView.class);
        // Each lookup throws if the id is missing or its view is not of the given class, as with a
        // plain ListView at scroll_list.
        target.scrollList = Utils.findRequiredViewAsType(source, R.id.scroll_list, "field 'scrollList'", ScrollListView.class);
        target.pullRefreshScroll = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scroll, "field 'pullRefreshScroll'", PullToRefreshScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySpaceFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the check above.
        this.target = null;

        target.ivHeaderPic = null;
        target.gvHeaderItem = null;
        target.scrollList = null;
        target.pullRefreshScroll = null;
    }
}
