/*
 * Looks up the title, continue-study and completion-status text views inside a lesson row view and
 * assigns them to the lesson holder. unbind clears the same three fields. If any id is absent from
 * the row layout, findRequiredViewAsType throws during construction, and the quoted field name
 * appears in that error.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCatalogFrag$LessonViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogFrag.LessonViewHolder target;

  @UiThread
  public CourseCatalogFrag$LessonViewHolder_ViewBinding(CourseCatalogFrag.LessonViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinueStudy = Utils.findRequiredViewAsType(source, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
    target.tvCompleteStatus = Utils.findRequiredViewAsType(source, R.id.tv_complete_status, "field 'tvCompleteStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFrag.LessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call fails fast.
    this.target = null;

    target.tvTitle = null;
    target.tvContinueStudy = null;
    target.tvCompleteStatus = null;
  }
}
