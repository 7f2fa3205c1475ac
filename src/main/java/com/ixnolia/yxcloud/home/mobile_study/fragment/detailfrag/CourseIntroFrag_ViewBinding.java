/*
 * Wires the views of a CourseIntroFrag to its fields and later clears them. The constructor looks
 * up each view by resource id under the given root and stores it straight into the fragment's
 * fields. unbind() then nulls those same fields and drops the link to the fragment. Construction
 * must come before unbind, and unbind works only once: a second call throws because the target has
 * already been cleared.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.ScrollListView;

public class CourseIntroFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value means the bindings are
   * already released.
   */
  private CourseIntroFrag target;

  /**
   * Must run on the UI thread after the fragment's layout exists, since every lookup searches
   * source's hierarchy. A missing id, or a view of another type, stops binding with an exception
   * whose message uses the quoted field name.
   */
  @UiThread
  public CourseIntroFrag_ViewBinding(CourseIntroFrag target, View source) {
    this.target = target;

    // Each assignment writes a field of the fragment directly, so a field renamed there must also
    // be renamed here and in unbind.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    // The field name and the id differ here: tvTitle is filled from tv_auxiliary_title, so look
    // for that id when changing the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_auxiliary_title, "field 'tvTitle'", TextView.class);
    target.tvIsFree = Utils.findRequiredViewAsType(source, R.id.tv_is_free, "field 'tvIsFree'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.ratingCourse = Utils.findRequiredViewAsType(source, R.id.rating_course, "field 'ratingCourse'", RatingBar.class);
    target.tvCourseHotCounts = Utils.findRequiredViewAsType(source, R.id.tv_course_hot_counts, "field 'tvCourseHotCounts'", TextView.class);
    target.tvSignCounts = Utils.findRequiredViewAsType(source, R.id.tv_sign_counts, "field 'tvSignCounts'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvLessonCount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_count, "field 'tvLessonCount'", TextView.class);
    target.tvLearnScope = Utils.findRequiredViewAsType(source, R.id.tv_learn_scope, "field 'tvLearnScope'", TextView.class);
    target.pbStudyProgress = Utils.findRequiredViewAsType(source, R.id.pb_study_progress, "field 'pbStudyProgress'", ProgressBar.class);
    target.tvProgressInfo = Utils.findRequiredViewAsType(source, R.id.tv_progress_info, "field 'tvProgressInfo'", TextView.class);
    target.tvIsFavorite = Utils.findRequiredViewAsType(source, R.id.tv_is_favorite, "field 'tvIsFavorite'", TextView.class);
    target.tvIsRecommend = Utils.findRequiredViewAsType(source, R.id.tv_is_recommend, "field 'tvIsRecommend'", TextView.class);
    target.tvContinueStudy = Utils.findRequiredViewAsType(source, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
    target.tvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_course_introduce, "field 'tvCourseIntroduce'", TextView.class);
    target.tvMustRead = Utils.findRequiredViewAsType(source, R.id.tv_must_read, "field 'tvMustRead'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvOutline = Utils.findRequiredViewAsType(source, R.id.tv_outline, "field 'tvOutline'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvCourseStartCount = Utils.findRequiredViewAsType(source, R.id.tv_course_start_count, "field 'tvCourseStartCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvResCount = Utils.findRequiredViewAsType(source, R.id.tv_res_count, "field 'tvResCount'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // The related-course list is bound as the app's own ScrollListView, so the layout must declare
    // that class or a subclass at this id.
    target.listRelatedCourse = Utils.findRequiredViewAsType(source, R.id.list_related_course, "field 'listRelatedCourse'", ScrollListView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
  }

  /**
   * Releases the view references so the fragment holds no views from a torn-down hierarchy; it
   * undoes the constructor field by field.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseIntroFrag target = this.target;
    // A second call, or any call after the target is gone, fails at once here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding already counts as unbound while the
    // fields below are being nulled.
    this.target = null;

    // After this block every bound field of the fragment is null, so code that touches these views
    // after unbind must check for null first.
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvIsFree = null;
    target.tvCourseTitle = null;
    target.ratingCourse = null;
    target.tvCourseHotCounts = null;
    target.tvSignCounts = null;
    target.tvTeacher = null;
    target.tvLessonCount = null;
    target.tvLearnScope = null;
    target.pbStudyProgress = null;
    target.tvProgressInfo = null;
    target.tvIsFavorite = null;
    target.tvIsRecommend = null;
    target.tvContinueStudy = null;
    target.tvCourseIntroduce = null;
    target.tvMustRead = null;
    target.tvCourseType = null;
    target.tvOutline = null;
    target.tvTeacherName = null;
    target.tvCourseStartCount = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
    target.tvResCount = null;
    target.tvArea = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.listRelatedCourse = null;
    target.ivTeacher = null;
  }
}
