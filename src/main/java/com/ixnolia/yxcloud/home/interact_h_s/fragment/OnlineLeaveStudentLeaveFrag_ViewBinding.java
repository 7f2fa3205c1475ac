/*
 * Extends the base binding for the student leave fragment by hooking `tv_write_leave` clicks to
 * `writeLeaveOnclick`. `DebouncingOnClickListener` drops rapid repeat clicks. `unbind` checks and
 * clears its own target, removes the listener, and then lets the base class clear the shared view
 * fields.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class OnlineLeaveStudentLeaveFrag_ViewBinding extends OnlineLeaveBaseFrag_ViewBinding {
  /**
   * A separate field with the subclass type, because the base class keeps its own target private.
   */
  private OnlineLeaveStudentLeaveFrag target;

  private View tvWriteLeaveView;

  @UiThread
  public OnlineLeaveStudentLeaveFrag_ViewBinding(final OnlineLeaveStudentLeaveFrag target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_write_leave, "method 'writeLeaveOnclick'");
    tvWriteLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeLeaveOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    tvWriteLeaveView.setOnClickListener(null);
    tvWriteLeaveView = null;

    super.unbind();
  }
}
