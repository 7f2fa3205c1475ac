/*
 * Holds a blog feed item: the shared header plus a handler view, type icon, text, title,
 * introduction, praise and comment controls and a nested list of comments.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 日志
 */
public class Type2ViewHolder extends BaseTypeViewHolder {
    /**
     * Kept as a plain View, so no layout type is assumed for it.
     */
    public View ivHandler;
    public ImageView ivType;
    public TextView tvContent;
    public TextView tvTitle;
    public TextView tvIntroduce;
    public ImageView ivPraise;
    public View rlPraise;
    public View rlComment;
    public TextView tvPraiseDetail;
    /**
     * A RecyclerView inside the item. The code that binds this holder must give it its own layout
     * manager and adapter before it shows anything.
     */
    public RecyclerView rvCommentDetail;

    public Type2ViewHolder(View itemView) {
        super(itemView);
        ivHandler = itemView.findViewById(R.id.iv_handler);
        ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
        ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
        rlPraise = itemView.findViewById(R.id.rl_praise);
        rlComment = itemView.findViewById(R.id.rl_comment);
        tvPraiseDetail = (TextView) itemView.findViewById(R.id.tv_praise_detail);
        rvCommentDetail = (RecyclerView) itemView.findViewById(R.id.rv_comment_detail);
    }
}
