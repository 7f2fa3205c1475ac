/*
 * Shows the chapter hierarchy passed in the "tag" intent extra as an expandable tree and hands the
 * chosen leaf chapter back to the caller. onCreate reads the root ChapterBean, and initTree
 * configures the tree view and one click listener shared by every node. recursionNode then copies
 * the bean hierarchy into TreeNodes, and the finished tree view is added to the container. Tapping
 * a leaf returns it with CHAPTER_RESULT_CODE; the listener ignores non-leaf nodes.
 */
package com.ixnolia.yxcloud.home.prelessons.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.mobile_study.adapter.IconTreeItemHolder;
import com.ixnolia.yxcloud.home.prelessons.bean.ChapterBean;

import java.util.List;

/**
 * 章节选择
 */
public class ChapterSelectActivity extends YuXiCloudActivity {

    @BindView(R.id.rl_tree_container)
    RelativeLayout rlTreeContainer;
    private ChapterBean chapterBean;
    private AndroidTreeView tView;
    /**
     * Result code set together with the chosen leaf ChapterBean under the "tag" extra.
     */
    public static final int CHAPTER_RESULT_CODE = 232;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_select);
        ButterKnife.bind(this);

        // The root bean itself never becomes a visible node; only its descendants are added under
        // TreeNode.root().
        chapterBean = (ChapterBean) getIntent().getSerializableExtra("tag");

        initTree();
    }

    private void initTree() {

        TreeNode root = TreeNode.root();

        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUse2dScroll(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder.class);

        // 叶子节点的点击事件,非叶子节点不做处理
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                // Reads back the bean attached with setInformation in recursionNode, so every node
                // built there carries its own ChapterBean.
                ChapterBean chapterBean = (ChapterBean) node.getInformation();
                if (chapterBean.isLeaf()) {
                    Intent intent = new Intent();
                    intent.putExtra("tag", chapterBean);
                    setResult(CHAPTER_RESULT_CODE, intent);
                    ChapterSelectActivity.this.finish();
                }
            }
        });

        // Nodes are built before tView.getView() is added to the container, so the tree is
        // attached already filled.
        recursionNode(root, chapterBean);

        rlTreeContainer.addView(tView.getView());

    }

    /**
     * Builds the tree depth first, in list order, with leaves given the auxiliary icon and others
     * the folder icon. Example: children [A (folder holding leaf A1), B (leaf)] give node→A→A1,
     * then node→B. An empty child list stops the recursion.
     */
    public void recursionNode(TreeNode node, ChapterBean chapterBean) {
        List<ChapterBean> children = chapterBean.getChildren();
        if (children.size() == 0) {
            return;
        }

        for (int i = 0; i < children.size(); i++) {
            ChapterBean chapterTempBean = children.get(i);

            TreeNode childNode;
            if (chapterTempBean.isLeaf()) {
                childNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.mipmap.ic_auxiliary, chapterTempBean.getName(), false));
            } else {
                childNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.mipmap.ic_folder, chapterTempBean.getName(), true));
            }
            // Attaching the bean is what lets the click listener tell leaves apart and return the
            // right chapter.
            childNode.setInformation(chapterTempBean);
            node.addChild(childNode);
            recursionNode(childNode, chapterTempBean);
        }
    }

}
