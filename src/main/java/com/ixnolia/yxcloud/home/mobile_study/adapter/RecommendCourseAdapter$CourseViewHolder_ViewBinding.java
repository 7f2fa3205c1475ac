/*
 * Binds the eight view fields of a RecommendCourseAdapter.CourseViewHolder to child views of one
 * row, and clears them again. The constructor looks up every field at once by resource id through
 * ButterKnife's Utils.findRequiredViewAsType. A row layout that lacks any of these ids, or holds a
 * view of another type there, therefore fails as soon as the holder is built. unbind nulls the
 * same fields and works only once.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class RecommendCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private RecommendCourseAdapter.CourseViewHolder target;

  @UiThread
  public RecommendCourseAdapter$CourseViewHolder_ViewBinding(
      RecommendCourseAdapter.CourseViewHolder target, View source) {
    this.target = target;

    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    // tvTitle is bound to R.id.tv_auxiliary_title, the same id its @BindView annotation names, so
    // the two must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.tvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tvUploadTime'", TextView.class);
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    target.ratingCourse = Utils.findRequiredViewAsType(source, R.id.rating_course, "field 'ratingCourse'", RatingBar.class);
    target.tvPageViews = Utils.findRequiredViewAsType(source, R.id.tv_page_views, "field 'tvPageViews'", TextView.class);
    target.tvSignupCount = Utils.findRequiredViewAsType(source, R.id.tv_signup_count, "field 'tvSignupCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind call fail at the check
    // above, rather than run again.
    this.target = null;

    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvClassHour = null;
    target.tvUploadTime = null;
    target.tvSpeaker = null;
    target.ratingCourse = null;
    target.tvPageViews = null;
    target.tvSignupCount = null;
  }
}
