/*
 * Builds the view for one node of a tree. createNodeView inflates layout_node, binds its four
 * views to this holder and shows the item's text and icon. Nodes with children show the arrow and
 * hide the select label, and leaves do the reverse. toggle changes the arrow between down and
 * right, so it needs createNodeView to have bound ivArrow first.
 */
package com.ixnolia.yxcloud.home.mobile_study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;

public class IconTreeItemHolder extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder.IconTreeItem> {
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_folder)
    ImageView ivFolder;
    @BindView(R.id.tv_text)
    TextView tvText;

    public IconTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        View rootView = View.inflate(context, R.layout.layout_node, null);
        ButterKnife.bind(this, rootView);
        tvText.setText(value.text);
        ivFolder.setImageResource(value.icon);
        // INVISIBLE hides a view but keeps its space, so text stays aligned across parent and leaf
        // rows.
        if (value.hasChild) {
            ivArrow.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.INVISIBLE);
        } else {
            ivArrow.setVisibility(View.INVISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void toggle(boolean active) {
        ivArrow.setImageResource(active ? R.mipmap.ic_down_arrow : R.mipmap.ic_right_arrow);
    }

    /**
     * Display data for one node: an icon resource id, a label, and whether the node has children.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public boolean hasChild;

        public IconTreeItem(int icon, String text, boolean hasChild) {
            this.icon = icon;
            this.text = text;
            this.hasChild = hasChild;
        }
    }
}
