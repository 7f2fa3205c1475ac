/*
 * Holds the avatar, author, time and title views of a blog's header. It is a plain object rather
 * than a RecyclerView.ViewHolder, so it needs only a view to search and no adapter.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 日志详情的头部
 */
public class BlogDetailViewHolder {
    public ImageView ivHeader;
    public TextView tvAuthor;
    public TextView tvTime;
    public TextView tvTitle;

    public BlogDetailViewHolder(View itemView) {
        ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
        tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
