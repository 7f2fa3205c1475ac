/*
 * Holds the avatar, name and introduction views of one circle in the search results.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 搜索到的圈子
 */
public class CircleSearchViewHolder extends RecyclerView.ViewHolder {
    public CircleImageView cvCircle;
    public TextView tvCircleTitle;
    public TextView tvCircleIntroduce;

    public CircleSearchViewHolder(View itemView) {
        super(itemView);
        // The avatar view in the layout must be a CircleImageView, or this cast throws
        // ClassCastException.
        cvCircle = (CircleImageView) itemView.findViewById(R.id.cv_circle);
        tvCircleTitle = (TextView) itemView.findViewById(R.id.tv_circle_title);
        tvCircleIntroduce = (TextView) itemView.findViewById(R.id.tv_circle_introduce);
    }
}
