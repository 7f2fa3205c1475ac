/*
 * Renders one node of a tree widget as an indicator icon, a text label and an optional select
 * button, and posts the node's path on the default EventBus when that button is tapped.
 * createNodeView stores the node and its item, which toggle and onClick later read, so it must run
 * before either.
 */
package com.ixnolia.yxcloud.home.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IconTreeItemHolder2 extends TreeNode.BaseNodeViewHolder<IconTreeItemHolder2.IconTreeItem> implements View.OnClickListener  {

    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    private IconTreeItem value;
    private TreeNode node;

    public IconTreeItemHolder2(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final View view = View.inflate(context, R.layout.layout_node_2, null);
        ButterKnife.bind(this, view);

        this.value=value;
        this.node=node;

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        tvText.setText(value.text);

        // Only nodes with children get the plus icon that toggle later swaps for minus.
        if (value.hasChild) {
            ivIndicator.setImageResource(R.mipmap.ic_plus);
        } else {
            //如果没子目录 用圆点替代加号
            ivIndicator.setImageResource(R.mipmap.ic_dot_blue);
        }

        // The click listener is attached only while the button is visible, so onClick fires only
        // for items with showSelect set.
        if(value.showSelect){
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setOnClickListener(this);
            tvSelect.setText(value.selectTxt);
        }else{
            tvSelect.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (value.hasChild)
            ivIndicator.setImageResource(active ? R.mipmap.ic_minus
                    : R.mipmap.ic_plus);
    }

    /**
     * Collects the node and its ancestors root-first by inserting each at index 0 while walking
     * parent links, then drops the root. Example: for node B under A under the root, the list
     * grows to [root, A, B] and is posted as [A, B].
     */
    @Override
    public void onClick(View view) {
        //获取点击了哪个node 集合
        final ArrayList<TreeNode> treeNodes = new ArrayList<>();
        TreeNode n = node;
        do{
            treeNodes.add(0,n);
            n=n.getParent();
        }while(n != null);

        treeNodes.remove(0);
        EventBus.getDefault().post(treeNodes);
    }

    /**
     * Display data for one node; selectTxt is the button label and keeps its default unless the
     * public field is overwritten before createNodeView runs.
     */
    public static class IconTreeItem {
        public boolean hasChild;
        public String text;
        public boolean showSelect;
        public String selectTxt="选择";

        public IconTreeItem(String text,boolean showSelect,boolean hasChild) {
            this.text = text;
            this.hasChild=hasChild;
            this.showSelect=showSelect;
        }
    }


}
