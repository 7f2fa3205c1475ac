/*
 * Fills every view field of a CourseCommentBinder from a source view by id, checking each view's
 * type, and releases those fields on unbind. The constructor does all lookups at once, so a
 * missing or wrongly typed view fails at bind time. unbind may run only once, and it nulls the
 * same nineteen fields the constructor set.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;

public class CourseCommentBinder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind relies on it to tell whether the bindings
   * are still live.
   */
  private CourseCommentBinder target;

  @UiThread
  public CourseCommentBinder_ViewBinding(CourseCommentBinder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.ratingScoreI = Utils.findRequiredViewAsType(source, R.id.rating_score_i, "field 'ratingScoreI'", RatingBar.class);
    target.tvScoreI = Utils.findRequiredViewAsType(source, R.id.tv_score_i, "field 'tvScoreI'", TextView.class);
    target.tvReviewerI = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_i, "field 'tvReviewerI'", TextView.class);
    target.ratingScoreIi = Utils.findRequiredViewAsType(source, R.id.rating_score_ii, "field 'ratingScoreIi'", RatingBar.class);
    target.tvScoreIi = Utils.findRequiredViewAsType(source, R.id.tv_score_ii, "field 'tvScoreIi'", TextView.class);
    target.tvReviewerIi = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_ii, "field 'tvReviewerIi'", TextView.class);
    target.ratingScoreIii = Utils.findRequiredViewAsType(source, R.id.rating_score_iii, "field 'ratingScoreIii'", RatingBar.class);
    target.tvScoreIii = Utils.findRequiredViewAsType(source, R.id.tv_score_iii, "field 'tvScoreIii'", TextView.class);
    target.tvReviewerIii = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_iii, "field 'tvReviewerIii'", TextView.class);
    target.ratingScoreIv = Utils.findRequiredViewAsType(source, R.id.rating_score_iv, "field 'ratingScoreIv'", RatingBar.class);
    target.tvScoreIv = Utils.findRequiredViewAsType(source, R.id.tv_score_iv, "field 'tvScoreIv'", TextView.class);
    target.tvReviewerIv = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_iv, "field 'tvReviewerIv'", TextView.class);
    target.ratingScoreV = Utils.findRequiredViewAsType(source, R.id.rating_score_v, "field 'ratingScoreV'", RatingBar.class);
    target.tvScoreV = Utils.findRequiredViewAsType(source, R.id.tv_score_v, "field 'tvScoreV'", TextView.class);
    target.tvReviewerV = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_v, "field 'tvReviewerV'", TextView.class);
    target.ratingScoreVi = Utils.findRequiredViewAsType(source, R.id.rating_score_vi, "field 'ratingScoreVi'", RatingBar.class);
    target.tvScoreVi = Utils.findRequiredViewAsType(source, R.id.tv_score_vi, "field 'tvScoreVi'", TextView.class);
    target.tvReviewerVi = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_vi, "field 'tvReviewerVi'", TextView.class);
    target.ratingPostStar = Utils.findRequiredViewAsType(source, R.id.rating_post_star, "field 'ratingPostStar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // sees null and throws instead of repeating the work.
    CourseCommentBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the binder's references to its views. The nulls are written in the
    // same order the constructor assigned the fields.
    target.ratingScoreI = null;
    target.tvScoreI = null;
    target.tvReviewerI = null;
    target.ratingScoreIi = null;
    target.tvScoreIi = null;
    target.tvReviewerIi = null;
    target.ratingScoreIii = null;
    target.tvScoreIii = null;
    target.tvReviewerIii = null;
    target.ratingScoreIv = null;
    target.tvScoreIv = null;
    target.tvReviewerIv = null;
    target.ratingScoreV = null;
    target.tvScoreV = null;
    target.tvReviewerV = null;
    target.ratingScoreVi = null;
    target.tvScoreVi = null;
    target.tvReviewerVi = null;
    // No listeners were attached by this binding and it has no superclass binding, so clearing the
    // fields is all that unbind has to do.
    target.ratingPostStar = null;
  }
}
