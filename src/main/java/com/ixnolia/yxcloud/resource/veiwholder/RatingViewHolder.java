/*
 * Holds the views of one list row: a cover image and six text views. The constructor hands the row
 * to the base holder, then ButterKnife fills each annotated field from that row by id, so an
 * adapter can set the widgets directly.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class RatingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_res_cover)
    public ImageView ivResCover;
    @BindView(R.id.tv_res_name)
    public TextView tvResName;
    @BindView(R.id.tv_group)
    public TextView tvGroup;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_rate_count)
    public TextView tvRateCount;
    @BindView(R.id.tv_view_count)
    public TextView tvViewCount;

    public RatingViewHolder(View parent) {
        super(parent);
        // Lookups search only inside parent, so every annotated id must exist in this row's
        // layout.
        ButterKnife.bind(this, parent);
    }
}
