/*
 * Fills HomeFrag's list, pull-to-refresh frame and load-more container fields from the fragment's
 * layout, and clears them on unbind. Each lookup throws if its id is missing or the view has a
 * different type. There are no click bindings, so unbind only nulls the three fields after
 * checking that it has not run before.
 */
package com.ixnolia.yxcloud.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  @UiThread
  public HomeFrag_ViewBinding(HomeFrag target, View source) {
    this.target = target;

    target.lv_home_announce = Utils.findRequiredViewAsType(source, R.id.lv_home_announce, "field 'lv_home_announce'", ListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.lv_home_announce = null;
    target.mPtrFrameLayout = null;
    target.loadMoreContainer = null;
  }
}
