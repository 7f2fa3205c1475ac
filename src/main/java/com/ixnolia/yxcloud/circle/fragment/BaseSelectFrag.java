/*
 * Base fragment for picking nodes of one type from a tree. onCreate registers with EventBus and
 * builds an empty tree root and view. onCreateView returns a blank full-size RelativeLayout for
 * subclasses to fill. When a List of TreeNode is posted whose first node's type matches
 * getSelectedType, receiveSelectNode reposts it wrapped in a Tag and finishes the host activity.
 * onDestroy unregisters, matching the registration in onCreate.
 */
package com.ixnolia.yxcloud.circle.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.circle.service.Circle_Manager;
import com.ixnolia.yxcloud.circle.service.Circle_Service;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;
import com.ixnolia.yxcloud.common.widget.tree.view.AndroidTreeView;
import com.ixnolia.yxcloud.home.homework.adapter.IconTreeItemHolder2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSelectFrag extends Fragment {

    protected Circle_Service mService;
    protected LoadingDialog loadingDialog;

    protected RelativeLayout relativeLayout;

    protected RelativeLayout.LayoutParams tViewLayoutParams;

    protected TreeNode root;
    protected AndroidTreeView tView;

    /**
     * Event keys: SEND_DATA_TAG marks the Tag that receiveSelectNode posts.
     */
    public static final int KEY_TAG = -1879128551;
    public static final int SEND_DATA_TAG = -1879128550;

    /**
     * Node-type values that a subclass's getSelectedType can return.
     */
    public static final int SCHOOL_TYPE = 0;
    public static final int DEPARTMENT_TYPE = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
        root = TreeNode.root();
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(IconTreeItemHolder2.class);
        mService = Circle_Manager.getInstance().getService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        tViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // This is the container's own params object, so setting MATCH_PARENT here also changes the
        // container's params before the new layout adopts them.
        ViewGroup.LayoutParams rlLayoutParams = container.getLayoutParams();
        rlLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(rlLayoutParams);
        return relativeLayout;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveSelectNode(List<TreeNode> treeNodes) {
        if(treeNodes == null || treeNodes.size() == 0)
            return;

        // Only the first node's type is checked; for example, a subclass returning DEPARTMENT_TYPE
        // (1) ignores a list whose first node has type 0.
        if(treeNodes.get(0).getType() != getSelectedType())
            return;

        Tag tag = new Tag();
        tag.setKey(SEND_DATA_TAG);
        tag.setAction(this.getSelectedType());
        tag.setObj(treeNodes);
        // The Tag is a different event type from List, so this post does not come back into this
        // subscriber.
        EventBus.getDefault().post(tag);
        getActivity().finish();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract int getSelectedType();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
