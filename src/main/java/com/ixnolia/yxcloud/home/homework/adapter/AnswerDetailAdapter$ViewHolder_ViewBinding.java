/*
 * Binds the student-name text and the answer GridView of one AnswerDetailAdapter row onto its
 * ViewHolder, and releases both in unbind.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class AnswerDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerDetailAdapter.ViewHolder target;

  @UiThread
  public AnswerDetailAdapter$ViewHolder_ViewBinding(AnswerDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type in the row layout throws here
    // instead of leaving a null field.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.gvAnswerDetail = Utils.findRequiredViewAsType(source, R.id.gv_answer_detail, "field 'gvAnswerDetail'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tvStudentName = null;
    target.gvAnswerDetail = null;
  }
}
