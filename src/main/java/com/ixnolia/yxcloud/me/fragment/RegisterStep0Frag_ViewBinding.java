/*
 * Looks up the six views of the first registration screen inside a given root view and stores each
 * one into the matching field of a RegisterStep0Frag. The constructor fills the fields and unbind
 * sets them back to null. Each binding can be unbound only once, because unbind clears its own
 * target before touching the fields.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RegisterStep0Frag_ViewBinding implements Unbinder {
  private RegisterStep0Frag target;

  @UiThread
  public RegisterStep0Frag_ViewBinding(RegisterStep0Frag target, View source) {
    this.target = target;

    // The quoted field name is only used to say which field broke when the id is missing or has
    // another view type.
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_reg_step0_phone, "field 'tvPhone'", AppCompatEditText.class);
    target.tvCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_reg_step0_captcha, "field 'tvCaptcha'", AppCompatEditText.class);
    target.btnGetCaptcha = Utils.findRequiredViewAsType(source, R.id.btn_reg_step0_get_captcha, "field 'btnGetCaptcha'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_reg_step0_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep0Frag target = this.target;
    // A second unbind on the same binding ends here with an exception, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding keeps no reference to the fragment
    // afterwards.
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tvPhone = null;
    target.tvCaptcha = null;
    target.btnGetCaptcha = null;
    target.btnSubmit = null;
  }
}
