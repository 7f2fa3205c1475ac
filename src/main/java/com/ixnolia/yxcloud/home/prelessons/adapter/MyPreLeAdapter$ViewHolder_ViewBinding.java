/*
 * Binds the two TextViews of MyPreLeAdapter.ViewHolder from a row view and clears them again on
 * unbind. The constructor fails if either id is missing or is not a TextView. unbind throws
 * IllegalStateException on a second call, because the first call nulls the target reference.
 */
package com.ixnolia.yxcloud.home.prelessons.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class MyPreLeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPreLeAdapter.ViewHolder target;

  @UiThread
  public MyPreLeAdapter$ViewHolder_ViewBinding(MyPreLeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPreTask = Utils.findRequiredViewAsType(source, R.id.tv_pre_task, "field 'tvPreTask'", TextView.class);
    target.tvPreDetail = Utils.findRequiredViewAsType(source, R.id.tv_pre_detail, "field 'tvPreDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPreLeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreTask = null;
    target.tvPreDetail = null;
  }
}
