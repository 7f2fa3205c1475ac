/*
 * Copies the SubmitDialog's five views into its package-visible fields by id, and clears them
 * again on unbind, which can succeed only once per binding.
 */
package com.ixnolia.yxcloud.home.homework.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SubmitDialog_ViewBinding implements Unbinder {
  private SubmitDialog target;

  @UiThread
  public SubmitDialog_ViewBinding(SubmitDialog target) {
    // Searches the window's decor view, so it finds the views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitDialog_ViewBinding(SubmitDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that message.
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    target.tv_dialog_cancel = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cancel, "field 'tv_dialog_cancel'", ImageView.class);
    target.tv_dialog_confirm = Utils.findRequiredViewAsType(source, R.id.iv_dialog_confirm, "field 'tv_dialog_confirm'", ImageView.class);
    target.rgContainer = Utils.findRequiredViewAsType(source, R.id.rg_container, "field 'rgContainer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitDialog target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.tv_dialog_content = null;
    target.tv_dialog_cancel = null;
    target.tv_dialog_confirm = null;
    target.rgContainer = null;
  }
}
