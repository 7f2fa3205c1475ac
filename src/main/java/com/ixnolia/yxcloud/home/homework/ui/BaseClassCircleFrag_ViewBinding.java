/*
 * Connects a BaseClassCircleFrag to views found under a root view. It looks up the add icon and
 * the pull-to-refresh list by id, assigns them to the fragment's fields, and routes add-icon
 * clicks to onAddClick. unbind reverses this exactly once, clearing the fields and the click
 * listener.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshListView;

public class BaseClassCircleFrag_ViewBinding implements Unbinder {
    private BaseClassCircleFrag target;

    /**
     * The add icon is kept here so unbind can detach its listener after the fragment field is
     * cleared.
     */
    private View ivAddView;

    @UiThread
    public BaseClassCircleFrag_ViewBinding(final BaseClassCircleFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent under source. The text names the field and
        // method to report in that error.
        view = Utils.findRequiredView(source, R.id.iv_create_circle, "field 'iv_add' and method 'onAddClick'");
        target.iv_add = Utils.castView(view, R.id.iv_create_circle, "field 'iv_add'", ImageView.class);
        ivAddView = view;
        // The debouncing listener keeps rapid repeat taps from each calling onAddClick and opening
        // extra popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClick();
            }
        });
        target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseClassCircleFrag target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_add = null;
        target.pullRefreshList = null;
        // This removes the listener that captures target, so the view no longer calls into a
        // fragment whose fields are cleared.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
