/*
 * Holds the praise and comment row shown below a blog's body, together with its source, view count
 * and praise detail text.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 日志正文之后的点赞/评论栏
 */
public class BlogDetailHeaderType2ViewHolder extends RecyclerView.ViewHolder {
    public View rlPraise;
    public View rlComment;
    public ImageView ivPraise;
    public TextView tvComeFrom;
    public TextView tvViewCount;
    public TextView tvPraiseDetail;

    public BlogDetailHeaderType2ViewHolder(View itemView) {
        super(itemView);
        // rlPraise and rlComment are kept as plain View, so no particular layout type is assumed
        // for them.
        rlPraise = itemView.findViewById(R.id.rl_praise);
        rlComment = itemView.findViewById(R.id.rl_comment);
        ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
        tvComeFrom = (TextView) itemView.findViewById(R.id.tv_come_from);
        tvViewCount = (TextView) itemView.findViewById(R.id.tv_view_count);
        tvPraiseDetail = (TextView) itemView.findViewById(R.id.tv_praise_detail);
    }
}
