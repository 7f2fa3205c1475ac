/*
 * Holds the views of one list row: two images and four text views. After the base constructor
 * stores itemView, ButterKnife looks up each annotated id inside it and assigns the typed view.
 */
package com.ixnolia.yxcloud.resource.veiwholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;

public class Type2ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_res_cover)
    public ImageView ivResCover;
    @BindView(R.id.iv_file_type)
    public ImageView ivFileType;
    @BindView(R.id.tv_res_name)
    public TextView tvResName;
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.tv_res_author)
    public TextView tvResAuthor;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    public Type2ViewHolder(View itemView) {
        super(itemView);
        // An id missing from itemView makes this call throw, so the row layout must contain all
        // six.
        ButterKnife.bind(this, itemView);
    }
}
