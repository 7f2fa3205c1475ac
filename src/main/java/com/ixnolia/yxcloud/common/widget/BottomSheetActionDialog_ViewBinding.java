/*
 * Binds BottomSheetActionDialog's title, cancel and list views by id and clears them again on
 * unbind. Binding throws if a required view is missing or has the wrong type.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class BottomSheetActionDialog_ViewBinding implements Unbinder {
  private BottomSheetActionDialog target;

  @UiThread
  public BottomSheetActionDialog_ViewBinding(BottomSheetActionDialog target) {
    // Without an explicit root, views are looked up under the dialog window's decor view, so the
    // dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetActionDialog_ViewBinding(BottomSheetActionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetActionDialog target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.recycler = null;
  }
}
