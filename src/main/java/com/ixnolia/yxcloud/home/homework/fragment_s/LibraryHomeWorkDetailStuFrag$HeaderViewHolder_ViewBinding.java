/*
 * Butter Knife binding for the library homework header holder, resolving the publish time,
 * deadline and mark status texts from the header view and clearing them in unbind(). Each lookup
 * throws an exception naming the field if the id is absent or not a TextView.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LibraryHomeWorkDetailStuFrag$HeaderViewHolder_ViewBinding implements Unbinder {
  private LibraryHomeWorkDetailStuFrag.HeaderViewHolder target;

  @UiThread
  public LibraryHomeWorkDetailStuFrag$HeaderViewHolder_ViewBinding(LibraryHomeWorkDetailStuFrag.HeaderViewHolder target, View source) {
    this.target = target;

    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvMarkStatus = Utils.findRequiredViewAsType(source, R.id.tv_mark_status, "field 'tvMarkStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryHomeWorkDetailStuFrag.HeaderViewHolder target = this.target;
    // unbind() is single use: after the first call target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublicTime = null;
    target.tvDeadLine = null;
    target.tvMarkStatus = null;
  }
}
