/*
 * Connects a StuPerformanceTeachFrag.ViewHolder to its item layout. The constructor looks up six
 * child views of the given source view by id and stores each in a field of the holder, and unbind
 * sets those fields back to null. The binding keeps the holder in its own field between the two
 * calls, which is what lets unbind reach it later.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class StuPerformanceTeachFrag$ViewHolder_ViewBinding implements Unbinder {
  private StuPerformanceTeachFrag.ViewHolder target;

  @UiThread
  public StuPerformanceTeachFrag$ViewHolder_ViewBinding(StuPerformanceTeachFrag.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so the item layout must contain all six ids with these view classes.
    target.ivStudent = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'ivStudent'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvCriticizeCount = Utils.findRequiredViewAsType(source, R.id.tv_criticize_count, "field 'tvCriticizeCount'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvCriticize = Utils.findRequiredViewAsType(source, R.id.tv_criticize, "field 'tvCriticize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuPerformanceTeachFrag.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudent = null;
    target.tvName = null;
    target.tvPraiseCount = null;
    target.tvCriticizeCount = null;
    target.tvPraise = null;
    target.tvCriticize = null;
  }
}
