/*
 * Looks up the CommonDialog's title, content, cancel and confirm views by id and assigns them to
 * its fields, then nulls them all in unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content view must already be set, as CommonDialog.onCreate does
 * before binding.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws an exception naming the field, instead of
    // leaving a null.
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cancel, "field 'tv_dialog_cancel'", ImageView.class);
    target.tv_dialog_confirm = Utils.findRequiredViewAsType(source, R.id.iv_dialog_confirm, "field 'tv_dialog_confirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.tv_dialog_content = null;
    target.tv_dialog_cancel = null;
    target.tv_dialog_confirm = null;
  }
}
