/*
 * Binds five views of a list screen, with pull-to-refresh and load-more containers, into a
 * StuPerformanceStuFrag, and clears them again in unbind. No click handlers are wired, so unbind
 * only has to null the target's fields.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StuPerformanceStuFrag_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is null after unbind, which marks the binding as spent.
   */
  private StuPerformanceStuFrag target;

  @UiThread
  public StuPerformanceStuFrag_ViewBinding(StuPerformanceStuFrag target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent or the view has an unexpected type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", RelativeLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // The field tvTopTitle maps to the id tv_header_title.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuPerformanceStuFrag target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.rlHeaderContent = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
    target.tvTopTitle = null;
  }
}
