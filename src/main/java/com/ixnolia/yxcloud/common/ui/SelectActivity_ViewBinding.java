/*
 * Butter Knife binding for SelectActivity. It binds the list view and the confirm text view, and
 * routes clicks on the confirm view to onFinishClick through a debouncing listener. unbind sets
 * both fields to null and detaches the listener through the view reference stored here.
 */
package com.ixnolia.yxcloud.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Kept so unbind can still reach the confirm view to remove its listener after the activity's
   * field has been set to null.
   */
  private View view2131230870;

  @UiThread
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The view is found as a plain View first, so one reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_circle_confirm, "field 'tvCircleConfirm' and method 'onFinishClick'");
    target.tvCircleConfirm = Utils.castView(view, R.id.tv_circle_confirm, "field 'tvCircleConfirm'", TextView.class);
    view2131230870 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onFinishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tvCircleConfirm = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
