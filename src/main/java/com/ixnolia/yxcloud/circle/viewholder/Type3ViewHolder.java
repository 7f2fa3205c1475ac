/*
 * Holds a talk feed item: the shared header plus a handler view, text, a nested picture grid,
 * praise and comment controls and a nested list of comments.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 说说
 */
public class Type3ViewHolder extends BaseTypeViewHolder {
    public View ivHandler;
    public TextView tvContent;
    /**
     * The pictures and the comments are separate nested lists, and each needs its own layout
     * manager and adapter from the code that binds this holder.
     */
    public RecyclerView rvPics;
    public ImageView ivPraise;
    public View rlPraise;
    public View rlComment;
    public TextView tvPraiseDetail;
    public RecyclerView rvCommentDetail;

    public Type3ViewHolder(View itemView) {
        super(itemView);
        ivHandler = itemView.findViewById(R.id.iv_handler);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        rvPics = (RecyclerView) itemView.findViewById(R.id.rv_pics);
        ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
        rlPraise = itemView.findViewById(R.id.rl_praise);
        rlComment = itemView.findViewById(R.id.rl_comment);
        tvPraiseDetail = (TextView) itemView.findViewById(R.id.tv_praise_detail);
        rvCommentDetail = (RecyclerView) itemView.findViewById(R.id.rv_comment_detail);
    }
}
