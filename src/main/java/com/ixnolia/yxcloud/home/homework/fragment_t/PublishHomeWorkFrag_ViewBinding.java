/*
 * Binds the homework publishing form to the fields of a PublishHomeWorkFrag. It fills six display
 * fields, including the switch, and wires six clickable views to the same onClick: publish,
 * authority, check-answer time, commit time, class and subject. unbind nulls all twelve fields,
 * detaches all six listeners, and throws if repeated.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class PublishHomeWorkFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment, nulled by unbind so that a second call can be detected.
   */
  private PublishHomeWorkFrag target;

  /**
   * The six view fields that follow keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131231062;

  private View view2131231064;

  private View view2131230875;

  private View view2131231070;

  private View view2131231069;

  private View view2131231067;

  /**
   * Each lookup is required. A missing id or a view of another class under source throws, with the
   * quoted text naming the field.
   */
  @UiThread
  public PublishHomeWorkFrag_ViewBinding(final PublishHomeWorkFrag target, View source) {
    this.target = target;

    View view;
    // The class name, subject, switch, authority, deadline and check-answer-time views are bound
    // as fields only; they get no click handling here.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.switchBt = Utils.findRequiredViewAsType(source, R.id.switch_bt, "field 'switchBt'", Switch.class);
    target.tvHomeWorkAuthority = Utils.findRequiredViewAsType(source, R.id.tv_home_work_authority, "field 'tvHomeWorkAuthority'", TextView.class);
    target.tvDeadLine = Utils.findRequiredViewAsType(source, R.id.tv_dead_line, "field 'tvDeadLine'", TextView.class);
    target.tvCheckAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_check_answer_time, "field 'tvCheckAnswerTime'", TextView.class);
    // Each clickable view is found as a plain View, cast into its field, remembered, and then
    // given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131230875 = view;
    // All six listeners pass the clicked view to one onClick, so the fragment must branch on the
    // view's id. The debouncing base drops clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The LinearLayout rows are clickable as a whole, so a tap anywhere in the row reaches onClick
    // with the row view.
    view = Utils.findRequiredView(source, R.id.ll_authority, "field 'llAuthority' and method 'onClick'");
    target.llAuthority = Utils.castView(view, R.id.ll_authority, "field 'llAuthority'", LinearLayout.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_answer_time, "field 'llCheckAnswerTime' and method 'onClick'");
    target.llCheckAnswerTime = Utils.castView(view, R.id.ll_check_answer_time, "field 'llCheckAnswerTime'", LinearLayout.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit_time, "field 'llCommitTime' and method 'onClick'");
    target.llCommitTime = Utils.castView(view, R.id.ll_commit_time, "field 'llCommitTime'", LinearLayout.class);
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'onClick'");
    target.llSubject = Utils.castView(view, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twelve view fields, then detaches each listener, so the views no longer reach the
   * fragment through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishHomeWorkFrag target = this.target;
    // Throws if the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvSubjectName = null;
    target.switchBt = null;
    target.tvHomeWorkAuthority = null;
    target.tvDeadLine = null;
    target.tvCheckAnswerTime = null;
    target.tvPublish = null;
    target.llAuthority = null;
    target.llCheckAnswerTime = null;
    target.llCommitTime = null;
    target.llClass = null;
    target.llSubject = null;

    // Each stored view loses its listener before its reference is dropped.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
  }
}
