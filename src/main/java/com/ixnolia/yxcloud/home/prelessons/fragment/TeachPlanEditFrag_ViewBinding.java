/*
 * Wires TeachPlanEditFrag's views and its completion click: five fields are looked up by id, and
 * the tv_complete view is both stored in tvComplete and given a listener that calls
 * onCompleteClick. The view is also kept in tvCompleteView so unbind can detach that listener
 * after setting the target's fields to null.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class TeachPlanEditFrag_ViewBinding implements Unbinder {
  private TeachPlanEditFrag target;

  private View tvCompleteView;

  @UiThread
  public TeachPlanEditFrag_ViewBinding(final TeachPlanEditFrag target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'topTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTeachContentItem = Utils.findRequiredViewAsType(source, R.id.ll_teach_content_item, "field 'llTeachContentItem'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both, so the error for a missing view mentions either use.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onCompleteClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onCompleteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanEditFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.llTeachContentItem = null;
    target.tvComplete = null;

    // Removing the listener stops a later click from calling onCompleteClick on a fragment that
    // has already been unbound.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
