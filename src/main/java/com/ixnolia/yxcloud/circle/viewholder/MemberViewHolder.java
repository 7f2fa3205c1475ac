/*
 * Holds the photo, selection mark, name and number views of one user row in a member list. All
 * four are looked up by id in the row layout once, when the holder is created.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;

/**
 * 搜索到的用户
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivMemberPic;
    public ImageView ivSelect;
    public TextView tvName;
    public TextView tvNumber;

    public MemberViewHolder(View itemView) {
        super(itemView);
        ivMemberPic = (ImageView) itemView.findViewById(R.id.iv_member_pic);
        ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
    }
}
