/*
 * Wires TeachPlanFrag's pull-to-refresh frame, load-more container and list view from the layout
 * by id, throwing if any of them is missing or of another type; unbind clears the three fields,
 * and a repeat call throws IllegalStateException.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TeachPlanFrag_ViewBinding implements Unbinder {
  private TeachPlanFrag target;

  @UiThread
  public TeachPlanFrag_ViewBinding(TeachPlanFrag target, View source) {
    this.target = target;

    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // All three views come from the same source view, so the layout must contain the frame, the
    // load-more container and the list together.
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.loadMoreContainer = null;
    target.list = null;
  }
}
