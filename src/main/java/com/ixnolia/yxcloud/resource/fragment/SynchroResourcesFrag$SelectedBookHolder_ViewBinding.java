/*
 * Binds the holder's parent-catalog and directory-select text views from a root view, then clears
 * both fields on unbind so the holder stops referencing those views; unbind is meant to run once
 * for each binding.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SynchroResourcesFrag$SelectedBookHolder_ViewBinding implements Unbinder {
  private SynchroResourcesFrag.SelectedBookHolder target;

  @UiThread
  public SynchroResourcesFrag$SelectedBookHolder_ViewBinding(
      SynchroResourcesFrag.SelectedBookHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so a layout lacking either view fails here at bind time.
    target.tvParentCatalog = Utils.findRequiredViewAsType(source, R.id.tv_parent_catalog, "field 'tvParentCatalog'", TextView.class);
    target.tvDirSelect = Utils.findRequiredViewAsType(source, R.id.tv_dir_select, "field 'tvDirSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchroResourcesFrag.SelectedBookHolder target = this.target;
    // The target is nulled below, so a second unbind call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParentCatalog = null;
    target.tvDirSelect = null;
  }
}
