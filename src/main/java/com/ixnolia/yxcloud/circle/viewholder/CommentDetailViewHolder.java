/*
 * Holds the single text view of one comment listed under a feed item.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 动态下的一条评论
 */
public class CommentDetailViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCommentContent;

    public CommentDetailViewHolder(View itemView) {
        super(itemView);
        tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
    }
}
