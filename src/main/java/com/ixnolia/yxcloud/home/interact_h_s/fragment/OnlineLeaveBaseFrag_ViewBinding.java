/*
 * Links `OnlineLeaveBaseFrag`'s view fields to the views in an inflated layout and clears them
 * again. The constructor looks up each id in `source` and casts it to the field's type, and
 * `findRequiredViewAsType` throws if a view is missing. `unbind` nulls the stored target first and
 * then each view field, so a second call fails fast instead of clearing twice.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OnlineLeaveBaseFrag_ViewBinding implements Unbinder {
  private OnlineLeaveBaseFrag target;

  @UiThread
  public OnlineLeaveBaseFrag_ViewBinding(OnlineLeaveBaseFrag target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.tvSemester = Utils.findRequiredViewAsType(source, R.id.tv_semester, "field 'tvSemester'", TextView.class);
    target.tvWriteLeave = Utils.findRequiredViewAsType(source, R.id.tv_write_leave, "field 'tvWriteLeave'", TextView.class);
    target.rlHeaderContent = Utils.findRequiredViewAsType(source, R.id.rl_header_content, "field 'rlHeaderContent'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLeaveBaseFrag target = this.target;
    // A second `unbind` lands here, because the first call already nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvSemester = null;
    target.tvWriteLeave = null;
    target.rlHeaderContent = null;
    target.ptrFrame = null;
    target.loadMoreContainer = null;
  }
}
