/*
 * Finds the pull-to-refresh grid in the fragment's root view and assigns it to
 * MoreStarTeachersFrag.pullRefreshGrid. unbind nulls both that field and the stored target, and a
 * second call to it throws.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ref_list.PullToRefreshGridView;

public class MoreStarTeachersFrag_ViewBinding implements Unbinder {
  private MoreStarTeachersFrag target;

  @UiThread
  public MoreStarTeachersFrag_ViewBinding(MoreStarTeachersFrag target, View source) {
    this.target = target;

    // Throws if the root view has no view with this id or if that view is not a
    // PullToRefreshGridView.
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreStarTeachersFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshGrid = null;
  }
}
