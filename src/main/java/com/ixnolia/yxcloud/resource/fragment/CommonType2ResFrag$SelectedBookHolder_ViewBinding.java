/*
 * Connects a SelectedBookHolder to two TextViews found by id in the given source view, and later
 * disconnects them. The constructor stores the holder and fills both fields, and unbind may then
 * run once.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CommonType2ResFrag$SelectedBookHolder_ViewBinding implements Unbinder {
  private CommonType2ResFrag.SelectedBookHolder target;

  @UiThread
  public CommonType2ResFrag$SelectedBookHolder_ViewBinding(CommonType2ResFrag.SelectedBookHolder target,
      View source) {
    this.target = target;

    target.tvParentCatalog = Utils.findRequiredViewAsType(source, R.id.tv_parent_catalog, "field 'tvParentCatalog'", TextView.class);
    target.tvDirSelect = Utils.findRequiredViewAsType(source, R.id.tv_dir_select, "field 'tvDirSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonType2ResFrag.SelectedBookHolder target = this.target;
    // The stored holder is cleared on the first unbind, so a second call finds null and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentCatalog = null;
    target.tvDirSelect = null;
  }
}
