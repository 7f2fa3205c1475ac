/*
 * Butter Knife binding for the teaching-plan edit dialog. It finds the comment input, the cancel,
 * confirm and title views, stores them in the dialog's fields, and sets them to null again on
 * unbind. It attaches no click listeners.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ModifyTeachPlanDialog_ViewBinding implements Unbinder {
  private ModifyTeachPlanDialog target;

  @UiThread
  public ModifyTeachPlanDialog_ViewBinding(ModifyTeachPlanDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTeachPlanDialog_ViewBinding(ModifyTeachPlanDialog target, View source) {
    this.target = target;

    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTeachPlanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputComment = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;
  }
}
