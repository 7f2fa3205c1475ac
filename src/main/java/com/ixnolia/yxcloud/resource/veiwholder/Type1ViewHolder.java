/*
 * Holds the views of one list row: a cover image, three text views, a RatingBar and a comments
 * text view. ButterKnife fills every annotated field from the row passed in, so the adapter writes
 * to the widgets directly.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class Type1ViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.iv_res_cover)
    public ImageView ivResCover;
    @BindView(R.id.tv_res_name)
    public TextView tvResName;
    @BindView(R.id.tv_res_pre_count)
    public TextView tvResPreCount;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ration_bar_appraise)
    public RatingBar rationBarAppraise;
    @BindView(R.id.tv_comments_count)
    public TextView tvCommentsCount;

    public Type1ViewHolder(View parent) {
        super(parent);
        ButterKnife.bind(this, parent);
    }
}
