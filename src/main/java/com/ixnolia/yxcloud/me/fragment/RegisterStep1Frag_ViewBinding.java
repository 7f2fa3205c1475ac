/*
 * Binds the first registration step's toolbar, name and identity inputs, role radio group and
 * checkbox into RegisterStep1Frag, and fails at once if any id is missing or has the wrong type.
 * The toolbar's left image and the next-step button forward debounced clicks to the fragment's
 * onClick with the clicked view. Their views are kept so unbind can remove those listeners. Unbind
 * clears every bound field and may run only once.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RegisterStep1Frag_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind throws on this.
   */
  private RegisterStep1Frag target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewImgToolbarLeft;

  private View viewBtNextStep;

  @UiThread
  public RegisterStep1Frag_ViewBinding(final RegisterStep1Frag target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onClick'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    viewImgToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etIdentityNum = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'etIdentityNum'", EditText.class);
    // The three role buttons are bound individually as well as through their group, so the
    // fragment can read either.
    target.rbOrganRole = Utils.findRequiredViewAsType(source, R.id.rb_organ_role, "field 'rbOrganRole'", RadioButton.class);
    target.rbSocialRole = Utils.findRequiredViewAsType(source, R.id.rb_social_role, "field 'rbSocialRole'", RadioButton.class);
    target.rbSchoolRole = Utils.findRequiredViewAsType(source, R.id.rb_school_role, "field 'rbSchoolRole'", RadioButton.class);
    target.rgRole = Utils.findRequiredViewAsType(source, R.id.rg_role, "field 'rgRole'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep' and method 'onClick'");
    target.btNextStep = Utils.castView(view, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    viewBtNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick with their view, so that method must tell
        // them apart, for example by id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep1Frag target = this.target;
    // Throws IllegalStateException when called after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.etUserName = null;
    target.etIdentityNum = null;
    target.rbOrganRole = null;
    target.rbSocialRole = null;
    target.rbSchoolRole = null;
    target.rgRole = null;
    target.checkbox = null;
    target.btNextStep = null;

    // Removing the listeners drops the reference to the fragment that they hold through the
    // captured target.
    viewImgToolbarLeft.setOnClickListener(null);
    viewImgToolbarLeft = null;
    viewBtNextStep.setOnClickListener(null);
    viewBtNextStep = null;
  }
}
