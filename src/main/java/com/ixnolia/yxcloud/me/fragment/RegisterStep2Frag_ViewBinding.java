/*
 * Stores the twelve views of the account-details registration step into a RegisterStep2Frag. These
 * are the toolbar arrow and title, the account field, the password field and its repeat, email,
 * the select and researcher containers, the sex and researcher radio groups, the apply-reason
 * field and the register button. The constructor assigns every field from the given root view.
 * Unbind first clears the binding's reference to the fragment, then nulls each of the twelve
 * fields. Unbinding the same binding twice throws, so callers must pair one unbind with each
 * construction.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RegisterStep2Frag_ViewBinding implements Unbinder {
  private RegisterStep2Frag target;

  @UiThread
  public RegisterStep2Frag_ViewBinding(RegisterStep2Frag target, View source) {
    this.target = target;

    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_input_pwd_again, "field 'etPasswordAgain'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_container, "field 'llSelectContainer'", LinearLayout.class);
    target.llResearcherContainer = Utils.findRequiredViewAsType(source, R.id.ll_researcher_container, "field 'llResearcherContainer'", LinearLayout.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rgResearcher = Utils.findRequiredViewAsType(source, R.id.rg_researcher, "field 'rgResearcher'", RadioGroup.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
    // The field name btnResgister is used exactly as the fragment declares it, so the quoted name
    // matches that field.
    target.btnResgister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btnResgister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Frag target = this.target;
    // A repeated unbind stops here before touching any field, because the first call already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were assigned, covering all twelve, so no view
    // reference is left on the fragment after unbind.
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etEmail = null;
    target.llSelectContainer = null;
    target.llResearcherContainer = null;
    target.rgSex = null;
    target.rgResearcher = null;
    target.etApplyReason = null;
    target.btnResgister = null;
  }
}
