/*
 * Binds and clears the keyboard frame view of TransparentKBActivity.
 */
package com.ixnolia.yxcloud.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.keyboard.KeyboardFrameLayout;

public class TransparentKBActivity_ViewBinding implements Unbinder {
  private TransparentKBActivity target;

  @UiThread
  public TransparentKBActivity_ViewBinding(TransparentKBActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransparentKBActivity_ViewBinding(TransparentKBActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a KeyboardFrameLayout.
    target.keyboardFrame = Utils.findRequiredViewAsType(source, R.id.keyboard_frame, "field 'keyboardFrame'", KeyboardFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransparentKBActivity target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyboardFrame = null;
  }
}
