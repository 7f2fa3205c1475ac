/*
 * Holds the image view of one picture in a picture grid.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixnolia.yxcloud.R;

/**
 * 九宫格中的一张图片
 */
public class PicsViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPic;

    public PicsViewHolder(View itemView) {
        super(itemView);
        ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
    }
}
