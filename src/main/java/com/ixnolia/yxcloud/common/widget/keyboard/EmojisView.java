/*
 * Shows one page of emoji strings as an 8-column vertical grid in a RecyclerView built in code.
 * init must run before getRootView, which returns null until then. Each cell displays its string.
 * A tap on a non-empty cell is reported to the single listener from addListener, as a delete for
 * the delete marker and as an emoji to add for anything else. Empty strings act as inert padding
 * cells.
 */
package com.ixnolia.yxcloud.common.widget.keyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiSelectListener;
import com.ixnolia.yxcloud.common.widget.emoji.EmojiTextView;

import java.util.List;

public class EmojisView {

    private Context context;
    /**
     * Held by reference, not copied; binding and the item count read it live.
     */
    private List<String> emojisList;
    /**
     * With the 24-cell pages from EmojiKeyboardView this gives three rows.
     */
    public static final int COLUMN = 8;
    private RecyclerView recyclerView;
    private EmojiSelectListener emojiSelectListener;

    public EmojisView(Context context, List<String> emojisList) {
        this.context = context;
        this.emojisList = emojisList;
    }

    public void addListener(EmojiSelectListener emojiSelectListener) {
        this.emojiSelectListener = emojiSelectListener;
    }

    public void init() {
        recyclerView = new RecyclerView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, COLUMN);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        EmojisGridAdapter emojisGridAdapter = new EmojisGridAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(emojisGridAdapter);
    }

    public View getRootView() {
        return recyclerView;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emoji_tv)
        EmojiTextView emojiTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmojisGridAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root layout attributes of item_emoji are not
            // applied within the grid.
            View itemView = View.inflate(context, R.layout.item_emoji, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String emoji = emojisList.get(position);
            holder.emojiTv.setText(emoji);
            // The click listener is replaced on every bind and captures this cell's string, so a
            // recycled holder never reports its previous emoji.
            holder.emojiTv.setOnClickListener(v -> {
                // The listener is read at tap time, so addListener may be called after init.
                if (!TextUtils.isEmpty(emoji) && emojiSelectListener != null) {
                    switch (emoji) {
                        case "[删除]":
                            emojiSelectListener.onDelEmoji();
                            break;
                        default:
                            emojiSelectListener.onAddEmoji(emoji);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojisList.size();
        }
    }
}
