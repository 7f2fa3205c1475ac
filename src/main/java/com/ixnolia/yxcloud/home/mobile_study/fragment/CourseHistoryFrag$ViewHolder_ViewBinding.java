/*
 * Copies six views of one course-history row, found by id in the inflated item view, into the
 * holder's fields and nulls them again on unbind. The constructor fills the fields and stores the
 * holder. unbind then clears both, so it can succeed once per binding.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseHistoryFrag$ViewHolder_ViewBinding implements Unbinder {
  private CourseHistoryFrag.ViewHolder target;

  @UiThread
  public CourseHistoryFrag$ViewHolder_ViewBinding(CourseHistoryFrag.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.ivCoursePhoto = Utils.findRequiredViewAsType(source, R.id.iv_course_photo, "field 'ivCoursePhoto'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseHotCounts = Utils.findRequiredViewAsType(source, R.id.tv_course_hot_counts, "field 'tvCourseHotCounts'", TextView.class);
    target.tvSignCounts = Utils.findRequiredViewAsType(source, R.id.tv_sign_counts, "field 'tvSignCounts'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvContinueStudy = Utils.findRequiredViewAsType(source, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHistoryFrag.ViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.ivCoursePhoto = null;
    target.tvCourseTitle = null;
    target.tvCourseHotCounts = null;
    target.tvSignCounts = null;
    target.tvPublishTime = null;
    target.tvContinueStudy = null;
  }
}
