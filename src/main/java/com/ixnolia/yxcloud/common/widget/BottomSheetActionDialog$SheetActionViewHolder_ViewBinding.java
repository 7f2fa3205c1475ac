/*
 * Finds the item-name TextView of a bottom-sheet row holder and assigns it, then clears it in
 * unbind; the constructor must run first, and unbind may run only once.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class BottomSheetActionDialog$SheetActionViewHolder_ViewBinding implements Unbinder {
  private BottomSheetActionDialog.SheetActionViewHolder target;

  @UiThread
  public BottomSheetActionDialog$SheetActionViewHolder_ViewBinding(
      BottomSheetActionDialog.SheetActionViewHolder target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetActionDialog.SheetActionViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
  }
}
