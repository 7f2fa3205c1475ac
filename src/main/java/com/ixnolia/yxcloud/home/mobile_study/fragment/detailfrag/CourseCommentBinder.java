/*
 * Holds the views of a course comment block: six rows that each have a rating bar, a score text
 * and a reviewer text, plus one rating bar for posting stars. ButterKnife fills all of them from
 * the view given to the constructor.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

/**
 * 课程评论对应的view binder
 */

public class CourseCommentBinder {

    /**
     * These fields are package-private because the generated binding class in this package assigns
     * them directly.
     */
    @BindView(R.id.rating_score_i)
    RatingBar ratingScoreI;
    @BindView(R.id.tv_score_i)
    TextView tvScoreI;
    @BindView(R.id.tv_reviewer_i)
    TextView tvReviewerI;
    @BindView(R.id.rating_score_ii)
    RatingBar ratingScoreIi;
    @BindView(R.id.tv_score_ii)
    TextView tvScoreIi;
    @BindView(R.id.tv_reviewer_ii)
    TextView tvReviewerIi;
    @BindView(R.id.rating_score_iii)
    RatingBar ratingScoreIii;
    @BindView(R.id.tv_score_iii)
    TextView tvScoreIii;
    @BindView(R.id.tv_reviewer_iii)
    TextView tvReviewerIii;
    @BindView(R.id.rating_score_iv)
    RatingBar ratingScoreIv;
    @BindView(R.id.tv_score_iv)
    TextView tvScoreIv;
    @BindView(R.id.tv_reviewer_iv)
    TextView tvReviewerIv;
    @BindView(R.id.rating_score_v)
    RatingBar ratingScoreV;
    @BindView(R.id.tv_score_v)
    TextView tvScoreV;
    @BindView(R.id.tv_reviewer_v)
    TextView tvReviewerV;
    @BindView(R.id.rating_score_vi)
    RatingBar ratingScoreVi;
    @BindView(R.id.tv_score_vi)
    TextView tvScoreVi;
    @BindView(R.id.tv_reviewer_vi)
    TextView tvReviewerVi;
    @BindView(R.id.rating_post_star)
    RatingBar ratingPostStar;

    /**
     * Binding looks up each annotated id under the given view, so that view must contain all
     * nineteen ids or construction fails.
     */
    CourseCommentBinder(View view) {
        ButterKnife.bind(this, view);
    }
}
