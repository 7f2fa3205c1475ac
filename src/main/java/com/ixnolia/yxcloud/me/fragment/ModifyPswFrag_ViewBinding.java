/*
 * Butter Knife binding for the password-change screen. It finds the old-password input, the two
 * new-password inputs and the confirm label, and stores them in the fragment. Confirm clicks are
 * debounced and sent to the fragment's no-argument onClick. unbind nulls those fields, removes the
 * listener, and throws if called a second time.
 */
package com.ixnolia.yxcloud.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ModifyPswFrag_ViewBinding implements Unbinder {
  private ModifyPswFrag target;

  /**
   * Holds the confirm view only so that unbind can remove its click listener.
   */
  private View view2131230937;

  @UiThread
  public ModifyPswFrag_ViewBinding(final ModifyPswFrag target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdSecond = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_second, "field 'etNewPwdSecond'", EditText.class);
    // Looked up once and cast separately, so the same view is both stored in tvConfirm and given
    // the listener. A missing id or a view that is not a TextView throws.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdSecond = null;
    target.tvConfirm = null;

    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
