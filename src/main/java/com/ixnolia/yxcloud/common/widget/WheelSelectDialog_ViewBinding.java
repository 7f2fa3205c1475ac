/*
 * Wires WheelSelectDialog's fields to views found by id under its window's decor view. The cancel
 * image calls onCancelClick and the confirm text calls onClick, both through debounced listeners
 * and without passing the view. unbind nulls the fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.ixnolia.yxcloud.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class WheelSelectDialog_ViewBinding implements Unbinder {
  private WheelSelectDialog target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131230935;

  /**
   * Holds the confirm view so unbind can remove its click listener.
   */
  private View view2131230937;

  @UiThread
  public WheelSelectDialog_ViewBinding(WheelSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WheelSelectDialog_ViewBinding(final WheelSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onCancelClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131230935 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not cancel twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.wheelSelector = Utils.findRequiredViewAsType(source, R.id.wheel_selector, "field 'wheelSelector'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelSelectDialog target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvConfirm = null;
    target.wheelSelector = null;

    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
