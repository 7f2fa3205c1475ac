/*
 * Wires HourMinuteSelectorWheelView's fields to views found by id under its window's decor view.
 * Clicks on the cancel image and the confirm text go to target.onClick through debounced
 * listeners. unbind reverses all of this, nulling each bound field and click listener; a second
 * call throws IllegalStateException because target is cleared first.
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

public class HourMinuteSelectorWheelView_ViewBinding implements Unbinder {
  private HourMinuteSelectorWheelView target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131230935;

  /**
   * Holds the confirm view so unbind can remove its click listener.
   */
  private View view2131230937;

  @UiThread
  public HourMinuteSelectorWheelView_ViewBinding(HourMinuteSelectorWheelView target) {
    // Lookups start at the dialog window's decor view, so the content view must already be set or
    // findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HourMinuteSelectorWheelView_ViewBinding(final HourMinuteSelectorWheelView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131230935 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectResult = Utils.findRequiredViewAsType(source, R.id.tv_select_result, "field 'tvSelectResult'", TextView.class);
    target.wheelSelectorHour = Utils.findRequiredViewAsType(source, R.id.wheel_selector_hour, "field 'wheelSelectorHour'", WheelView.class);
    target.wheelSelectorMinute = Utils.findRequiredViewAsType(source, R.id.wheel_selector_minute, "field 'wheelSelectorMinute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HourMinuteSelectorWheelView target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvSelectResult = null;
    target.wheelSelectorHour = null;
    target.wheelSelectorMinute = null;
    target.tvConfirm = null;

    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
