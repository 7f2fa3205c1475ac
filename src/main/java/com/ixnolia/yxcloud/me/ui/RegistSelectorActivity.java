/*
 * Shows a tree of selectable items built from CommonData and returns the chosen items to the
 * caller. onCreate reads the list from the launching Intent and registers for EventBus events. It
 * then builds tree nodes recursively, storing each item's code on its node. When a List<TreeNode>
 * is posted, the handler turns each node into a FilterBean of code and name. It then sets the
 * result and finishes the activity.
 */
package com.ixnolia.yxcloud.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.YuXiCloudActivity;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;
import com.ixnolia.yxcloud.home.homework.bean.FilterBean;
import com.ixnolia.yxcloud.me.bean.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistSelectorActivity extends YuXiCloudActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_tree_container)
    RelativeLayout rlTreeContainer;
    /**
     * This field hides Activity.RESULT_OK, so setResult here sends 211, and callers must compare
     * the result code against 211.
     */
    public static int RESULT_OK = 211;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        ButterKnife.bind(this);
        // The Intent must carry a Tag under "tag" whose object is a List<CommonData>; the cast is
        // unchecked.
        Tag tag = (Tag) getIntent().getSerializableExtra("tag");
        List<CommonData> commonDatas = (List<CommonData>) tag.getObj();
        // Registration happens before the early return below, so the unregister in onDestroy is
        // matched on every path.
        EventBus.getDefault().register(this);
        tvToolbarTitle.setText("选择区域");
        TreeNode root = TreeNode.root();
        AndroidTreeView tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder2.class);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a null or empty list the tree view is never added, and the container stays blank.
        if (commonDatas == null || commonDatas.size() == 0) {
            return;
        }
        for (CommonData commonData : commonDatas) {
            recursionNode(root, commonData);// 递归显示
        }

        // The tree view is added only after every node has been built.
        rlTreeContainer.addView(tView.getView(), layoutParams);
    }

    //递归树节点，进行展示
    private void recursionNode(TreeNode node, CommonData commonData) {
        List<CommonData> commonDatas = commonData.getCommonDatas();
        TreeNode treeNode = null;
        if (commonDatas != null && commonDatas.size() > 0) {
            treeNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(commonData.getName(), true, true));
            for (CommonData commonChildData : commonDatas) {
                recursionNode(treeNode, commonChildData);
            }
        } else {
            treeNode = new TreeNode(new IconTreeItemHolder2.IconTreeItem(commonData.getName(), true, false));
        }
        // The code stored here is read back and cast to String in getSelectNodeData, so it must be
        // a String.
        treeNode.setInformation(commonData.getCode());
        node.addChild(treeNode);
    }

    /**
     * POSTING runs this on whichever thread posted the event, so setResult and finish run on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveSelectNode(List<TreeNode> selectNodes) {
        //获取选中的node
        ArrayList<FilterBean> filterBeen = getSelectNodeData(selectNodes);
        Intent intent = new Intent();
        intent.putExtra("tag", filterBeen);
        setResult(RESULT_OK, intent);
        finish();
    }

    @NonNull
    private ArrayList<FilterBean> getSelectNodeData(List<TreeNode> selectNodes) {
        // An empty selection still yields an empty list, which is returned with the result code
        // 211.
        ArrayList<FilterBean> filterBeen = new ArrayList<>();
        for (TreeNode treeNode : selectNodes) {
            String code = (String) treeNode.getInformation();
            IconTreeItemHolder2.IconTreeItem value = (IconTreeItemHolder2.IconTreeItem) treeNode.getValue();
            // The name is taken from the node's item text, and the code from the information set
            // in recursionNode.
            String name = value.text;
            FilterBean filterBean = new FilterBean(code, name);
            filterBeen.add(filterBean);
        }
        return filterBeen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
