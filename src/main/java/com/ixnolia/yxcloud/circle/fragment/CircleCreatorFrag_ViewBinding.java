/*
 * Binds a CircleCreatorFrag's confirm text view and types list, and routes taps on the confirm
 * view to the fragment's onViewClicked. The confirm view is also kept here, so unbind can detach
 * its listener after nulling the fragment's fields. A second unbind call throws.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;

public class CircleCreatorFrag_ViewBinding implements Unbinder {
  private CircleCreatorFrag target;

  /**
   * Holds the confirm view on its own, because target.tvCircleConfirm is set to null in unbind
   * before the listener is removed.
   */
  private View tvCircleConfirmView;

  @UiThread
  public CircleCreatorFrag_ViewBinding(final CircleCreatorFrag target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_circle_confirm, "field 'tvCircleConfirm' and method 'onViewClicked'");
    target.tvCircleConfirm = Utils.castView(view, R.id.tv_circle_confirm, "field 'tvCircleConfirm'", TextView.class);
    tvCircleConfirmView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCircleTypes = Utils.findRequiredViewAsType(source, R.id.rv_circle_types, "field 'rvCircleTypes'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCreatorFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCircleConfirm = null;
    target.rvCircleTypes = null;

    // Removing the listener stops the anonymous class from holding on to the fragment through the
    // view.
    tvCircleConfirmView.setOnClickListener(null);
    tvCircleConfirmView = null;
  }
}
