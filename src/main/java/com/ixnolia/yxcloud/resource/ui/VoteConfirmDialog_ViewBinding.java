/*
 * Connects a VoteConfirmDialog to its confirm and cancel text views, found by id in the window's
 * decor view. unbind may run only once and sets both fields back to null. No listeners are added
 * here.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class VoteConfirmDialog_ViewBinding implements Unbinder {
  private VoteConfirmDialog target;

  @UiThread
  public VoteConfirmDialog_ViewBinding(VoteConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteConfirmDialog_ViewBinding(VoteConfirmDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is absent from the layout or names a view that is
    // not a TextView.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
  }
}
