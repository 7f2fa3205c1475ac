/*
 * Butter Knife binding for the offline homework detail screen, which only displays text: it
 * resolves the title, deadline, publish time and content views and nulls them in unbind(). No
 * click listeners are attached, so no view references are saved besides the target.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class OffLineHomeWorkDetailStuFrag_ViewBinding implements Unbinder {
  private OffLineHomeWorkDetailStuFrag target;

  @UiThread
  public OffLineHomeWorkDetailStuFrag_ViewBinding(OffLineHomeWorkDetailStuFrag target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvPublicTime = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tvPublicTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineHomeWorkDetailStuFrag target = this.target;
    // A second unbind() throws here, as the first call has already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDeadLine = null;
    target.tvPublicTime = null;
    target.tvContent = null;
  }
}
