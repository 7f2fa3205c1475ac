/*
 * Binds the four text views of one homework row (user name, update time, title and detail) onto a
 * ClassCircleAdapter.ViewHolder when constructed, and clears them in unbind.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class ClassCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCircleAdapter.ViewHolder target;

  @UiThread
  public ClassCircleAdapter$ViewHolder_ViewBinding(ClassCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: an absent id or a non-TextView at that id throws here, naming the
    // field in the message.
    target.tv_home_work_user_name = Utils.findRequiredViewAsType(source, R.id.tv_home_work_user_name, "field 'tv_home_work_user_name'", TextView.class);
    target.tv_home_work_update_time = Utils.findRequiredViewAsType(source, R.id.tv_home_work_update_time, "field 'tv_home_work_update_time'", TextView.class);
    target.tv_home_work_title = Utils.findRequiredViewAsType(source, R.id.tv_home_work_title, "field 'tv_home_work_title'", TextView.class);
    target.tv_home_work_detail = Utils.findRequiredViewAsType(source, R.id.tv_home_work_detail, "field 'tv_home_work_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes any later unbind call throw rather than clear a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home_work_user_name = null;
    target.tv_home_work_update_time = null;
    target.tv_home_work_title = null;
    target.tv_home_work_detail = null;
  }
}
