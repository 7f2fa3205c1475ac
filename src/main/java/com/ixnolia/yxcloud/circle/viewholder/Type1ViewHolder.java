/*
 * Holds a feed item for a shared item, with a type icon, text, title and introduction on top of
 * the avatar, author and time from BaseTypeViewHolder.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 分享的作业/资源/课程
 */
public class Type1ViewHolder extends BaseTypeViewHolder {
    public ImageView ivType;
    public TextView tvContent;
    public TextView tvTitle;
    public TextView tvIntroduce;

    public Type1ViewHolder(View itemView) {
        // super runs first, so the shared header views are bound as well.
        super(itemView);
        ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvIntroduce = (TextView) itemView.findViewById(R.id.tv_introduce);
    }
}
