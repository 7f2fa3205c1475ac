/*
 * Butter Knife binding for StartClassFrag. The constructor finds the switch button and the finish
 * TextView by id and wires a click on the finish view to the fragment's onClick. unbind clears
 * both fields and removes that listener.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.SwitchButton;

public class StartClassFrag_ViewBinding implements Unbinder {
  private StartClassFrag target;

  /**
   * Kept separately from the fragment's field so unbind can still reach the view after
   * target.tvFinish is set to null.
   */
  private View tvFinishView;

  @UiThread
  public StartClassFrag_ViewBinding(final StartClassFrag target, View source) {
    this.target = target;

    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // One lookup serves both the field and the click binding; the message names both for the case
    // where the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // passing one on to target.onClick.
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
    StartClassFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.tvFinish = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // fragment as a captured final variable.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
