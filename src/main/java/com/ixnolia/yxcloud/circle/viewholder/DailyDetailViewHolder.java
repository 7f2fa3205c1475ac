/*
 * Holds the avatar, author, time and emoji-capable text views of one comment on a blog.
 */
package com.ixnolia.yxcloud.circle.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiTextView;

/**
 * 日志的一条评论
 */
public class DailyDetailViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHeader;
    public TextView tvAuthor;
    public TextView tvTime;
    public EmojiTextView emojiTv;

    public DailyDetailViewHolder(View itemView) {
        super(itemView);
        ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
        tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        // This cast requires the layout to use an EmojiTextView for this id.
        emojiTv = (EmojiTextView) itemView.findViewById(R.id.emoji_tv);
    }
}
