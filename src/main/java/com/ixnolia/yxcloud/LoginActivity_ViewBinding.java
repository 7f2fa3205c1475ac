/*
 * Binds LoginActivity's view fields to views found by id under a root view, and sends clicks on
 * six of them to the activity's single onViewClicked handler. The constructor must run after the
 * activity's content is in place. Every lookup is required and throws if the id is absent or the
 * view has the wrong type. unbind reverses this work once: it clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.ixnolia.yxcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This and the five view fields below keep the raw clickable views, so unbind can still remove
   * their listeners after the activity's own fields have been cleared.
   */
  private View btZkcxView;

  private View tvSwitchLoginView;

  private View tvRegisterView;

  private View tvFindPasswordView;

  private View btLoginView;

  private View tvAccountActivateView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Clickable views are fetched untyped and then cast separately, because the same object goes
    // into the typed field and is also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_zkcx, "field 'btZkcx' and method 'onViewClicked'");
    target.btZkcx = Utils.castView(view, R.id.bt_zkcx, "field 'btZkcx'", Button.class);
    btZkcxView = view;
    // The debouncing listener ignores any debounced click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell the sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'tvSwitchLogin' and method 'onViewClicked'");
    target.tvSwitchLogin = Utils.castView(view, R.id.tv_switch_login, "field 'tvSwitchLogin'", TextView.class);
    tvSwitchLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onViewClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_activate, "field 'tvAccountActivate' and method 'onViewClicked'");
    target.tvAccountActivate = Utils.castView(view, R.id.tv_account_activate, "field 'tvAccountActivate'", TextView.class);
    tvAccountActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh frame gets no listener, so it is not tracked for unbind.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled just below, this check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPic = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btZkcx = null;
    target.tvSwitchLogin = null;
    target.tvRegister = null;
    target.tvFindPassword = null;
    target.btLogin = null;
    target.tvAccountActivate = null;
    target.ptrFrame = null;

    // Removing the listeners stops these views from calling into the activity once the bindings
    // are cleared.
    btZkcxView.setOnClickListener(null);
    btZkcxView = null;
    tvSwitchLoginView.setOnClickListener(null);
    tvSwitchLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvAccountActivateView.setOnClickListener(null);
    tvAccountActivateView = null;
  }
}
