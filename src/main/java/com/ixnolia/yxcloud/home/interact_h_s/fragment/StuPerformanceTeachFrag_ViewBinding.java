/*
 * Binds the four views StuPerformanceTeachFrag uses for its paged grid: the grid, a header area, a
 * pull-to-refresh frame and a load-more container, all looked up by id in the fragment's root
 * view. unbind clears them again and may be called only once per binding.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StuPerformanceTeachFrag_ViewBinding implements Unbinder {
  private StuPerformanceTeachFrag target;

  @UiThread
  public StuPerformanceTeachFrag_ViewBinding(StuPerformanceTeachFrag target, View source) {
    this.target = target;

    // All four ids must exist in source with matching types; otherwise construction throws, and
    // any field after the failing one stays unset.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridViewWithHeaderAndFooter.class);
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreGridViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuPerformanceTeachFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeat call fail the check above.
    this.target = null;

    target.grid = null;
    target.rlHeaderContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
