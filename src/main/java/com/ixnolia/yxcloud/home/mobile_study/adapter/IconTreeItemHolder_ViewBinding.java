/*
 * Attaches four views of a tree item layout to the fields of an IconTreeItemHolder and later
 * clears them. The constructor looks up each id in the source view and casts it, throwing if one
 * is missing. unbind sets the same fields to null and drops the holder reference.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class IconTreeItemHolder_ViewBinding implements Unbinder {
  private IconTreeItemHolder target;

  @UiThread
  public IconTreeItemHolder_ViewBinding(IconTreeItemHolder target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconTreeItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvSelect = null;
    target.ivFolder = null;
    target.tvText = null;
  }
}
