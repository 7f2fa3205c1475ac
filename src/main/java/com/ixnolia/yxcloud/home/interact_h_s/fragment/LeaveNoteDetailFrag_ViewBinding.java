/*
 * Looks up the leave-note detail views inside a given root view and assigns them to fields of a
 * LeaveNoteDetailFrag, with taps on the approve text view routed to its onApproveClick method. The
 * constructor does all of the binding at once. Later, unbind nulls every field the constructor set
 * and detaches the click listener. Because unbind clears the stored target and throws if it is
 * already null, it can run only once per binding object.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class LeaveNoteDetailFrag_ViewBinding implements Unbinder {
  private LeaveNoteDetailFrag target;

  private View view2131297253;

  @UiThread
  public LeaveNoteDetailFrag_ViewBinding(final LeaveNoteDetailFrag target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so that the failure message for a
    // missing id points at both uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onApproveClick'");
    target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    // The view is kept in this field so that unbind can later remove the click listener it is
    // about to receive.
    view2131297253 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls onApproveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveClick();
      }
    });
    target.tvAskStudent = Utils.findRequiredViewAsType(source, R.id.tv_ask_student, "field 'tvAskStudent'", TextView.class);
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
    target.tvLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_content, "field 'tvLeaveContent'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvLeaveSummary = Utils.findRequiredViewAsType(source, R.id.tv_leave_summary, "field 'tvLeaveSummary'", TextView.class);
    target.tvLeaveHistory = Utils.findRequiredViewAsType(source, R.id.tv_leave_history, "field 'tvLeaveHistory'", TextView.class);
    target.llLeaveData = Utils.findRequiredViewAsType(source, R.id.ll_leave_data, "field 'llLeaveData'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tvCheckStatus'", TextView.class);
    target.tvApplyForTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_time, "field 'tvApplyForTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveNoteDetailFrag target = this.target;
    // A second call to unbind reaches this point with target already null and fails here instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApprove = null;
    target.tvAskStudent = null;
    target.tvAuditor = null;
    target.tvLeaveContent = null;
    target.tvLeaveType = null;
    target.tvClass = null;
    target.tvLeaveSummary = null;
    target.tvLeaveHistory = null;
    target.llLeaveData = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCheckStatus = null;
    target.tvApplyForTime = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment,
    // which the nulled fields alone would not release.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
