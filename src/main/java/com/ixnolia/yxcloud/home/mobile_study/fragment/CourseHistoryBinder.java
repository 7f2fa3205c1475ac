/*
 * Holds six TextViews for three ranked rows, each a rank label plus a name label, which
 * ButterKnife fills in from the view passed to the constructor.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnolia.yxcloud.R;

public class CourseHistoryBinder {
    /**
     * These fields stay non-private so the binding class can assign them directly.
     */
    @BindView(R.id.tv_rank_i) TextView tvRankI;
    @BindView(R.id.tv_rank_i_name) TextView tvRankIName;
    @BindView(R.id.tv_rank_ii) TextView tvRankIi;
    @BindView(R.id.tv_rank_ii_name) TextView tvRankIiName;
    @BindView(R.id.tv_rank_iii) TextView tvRankIii;
    @BindView(R.id.tv_rank_iii_name) TextView tvRankIiiName;

    CourseHistoryBinder(View view) {
        butterknife.ButterKnife.bind(this, view);
    }

}
