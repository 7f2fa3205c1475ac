/*
 * Finds the header container, list, load-more container and pull-to-refresh frame inside the
 * fragment's inflated view and assigns them to the fragment's fields. The constructor binds once;
 * unbind nulls every field and the stored target, so views are not kept after teardown and a
 * repeated unbind throws.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeWorkTeacherFrag_ViewBinding implements Unbinder {
  private HomeWorkTeacherFrag target;

  @UiThread
  public HomeWorkTeacherFrag_ViewBinding(HomeWorkTeacherFrag target, View source) {
    this.target = target;

    target.rlHeaderContainer = Utils.findRequiredViewAsType(source, R.id.rl_header_container, "field 'rlHeaderContainer'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // Both the load-more container and the refresh frame come from a library, so their layout
    // entries must be those exact classes or the typed lookup fails.
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkTeacherFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if later steps changed, the next unbind already sees the
    // cleared state.
    this.target = null;

    target.rlHeaderContainer = null;
    target.list = null;
    target.loadMoreContainer = null;
    target.ptrFrame = null;
  }
}
