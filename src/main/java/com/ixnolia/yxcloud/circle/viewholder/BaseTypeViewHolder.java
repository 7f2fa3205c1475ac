/*
 * Holds the avatar, author and time views shared by the circle feed items; subclasses add their
 * own views.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 圈子动态条目的公共部分: 头像, 作者, 时间
 */
public class BaseTypeViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHeader;
    public TextView tvAuthor;
    public TextView tvTime;

    public BaseTypeViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the item layout lacks, which would leave that field
        // null.
        ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
        tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
