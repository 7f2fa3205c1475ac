/*
 * Connects the leave-request fragment's layout views to its fields and sends taps on five of them
 * to the fragment's handler methods, using ButterKnife. The constructor finds each view under the
 * source root, casts it and stores it on the target. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener that calls one handler. unbind must follow
 * the constructor exactly once: it clears the target's fields and detaches every listener, and a
 * second call throws.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class AskLeaveFrag_ViewBinding implements Unbinder {
  private AskLeaveFrag target;

  private View view2131297320;

  private View view2131297623;

  private View view2131297379;

  private View view2131297255;

  private View view2131297441;

  @UiThread
  public AskLeaveFrag_ViewBinding(final AskLeaveFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onCommitClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // The view is kept here because unbind clears the target's field first and still needs this
    // reference to remove the listener.
    view2131297320 = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the main thread
    // re-enables clicks, so a quick double tap on commit calls onCommitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onStartTimeClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onEndTimeClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    // The reason box has a field but no handler, so no view reference or listener is kept for it.
    target.etLeaveReason = Utils.findRequiredViewAsType(source, R.id.et_leave_reason, "field 'etLeaveReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_approver, "field 'tvApprover' and method 'onApproverClick'");
    target.tvApprover = Utils.castView(view, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType' and method 'onLeaveTypeClick'");
    target.tvLeaveType = Utils.castView(view, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveTypeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskLeaveFrag target = this.target;
    // this.target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etLeaveReason = null;
    target.tvApprover = null;
    target.tvLeaveType = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from holding
    // the fragment after unbind.
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
