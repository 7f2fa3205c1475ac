/*
 * Holds the views of one list row: a cover image and four text views. The constructor passes the
 * row to the base holder and then lets ButterKnife set each annotated field from views found
 * inside it.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class VoteViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_res_cover)
    public ImageView ivResCover;
    @BindView(R.id.tv_res_name)
    public TextView tvResName;
    @BindView(R.id.tv_vote_count)
    public TextView tvVoteCount;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_res_author)
    public TextView tvResAuthor;

    public VoteViewHolder(View parent) {
        super(parent);
        ButterKnife.bind(this, parent);
    }
}
