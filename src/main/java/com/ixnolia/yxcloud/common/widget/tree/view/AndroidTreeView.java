/*
 * Renders a TreeNode hierarchy inside a ScrollView. The root gets a RootViewHolder that stands for
 * the scroll view's inner layout. Expanding a node clears its child container and refills it from
 * the node's children, recursing into any child whose expanded flag is set. A node without a
 * holder gets one built from the default holder class. A tap on a node's view runs the node's own
 * listener, or else the default one, and then toggles expansion with an optional fade.
 */
package com.ixnolia.yxcloud.common.widget.tree.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnolia.yxcloud.common.widget.tree.model.TreeNode;

import java.lang.reflect.Constructor;

/**
 * 树形列表：点击节点时回调节点的点击监听并展开/收起子节点
 */
public class AndroidTreeView {

    private final Context mContext;
    private final TreeNode mRoot;
    private int containerStyle;
    /**
     * Must be a BaseNodeViewHolder subclass with a public constructor that takes only a Context.
     */
    private Class<? extends TreeNode.BaseNodeViewHolder> defaultViewHolderClass;
    private TreeNode.TreeNodeClickListener nodeClickListener;
    private boolean mUseDefaultAnimation;
    private boolean use2dScroll;

    public AndroidTreeView(Context context, TreeNode root) {
        mContext = context;
        mRoot = root;
    }

    public void setDefaultAnimation(boolean defaultAnimation) {
        this.mUseDefaultAnimation = defaultAnimation;
    }

    public void setDefaultContainerStyle(int style) {
        containerStyle = style;
    }

    public void setUse2dScroll(boolean use2dScroll) {
        this.use2dScroll = use2dScroll;
    }

    public void setDefaultViewHolder(Class<? extends TreeNode.BaseNodeViewHolder> viewHolder) {
        defaultViewHolderClass = viewHolder;
    }

    public void setDefaultNodeClickListener(TreeNode.TreeNodeClickListener listener) {
        nodeClickListener = listener;
    }

    /**
     * Each call builds new containers and gives the root a new holder that points at them.
     */
    public View getView() {
        LinearLayout viewTreeItems = new LinearLayout(mContext);
        viewTreeItems.setOrientation(LinearLayout.VERTICAL);
        ViewGroup view;
        // With 2D scrolling the items sit inside a HorizontalScrollView, which is nested in the
        // vertical ScrollView.
        if (use2dScroll) {
            view = new ScrollView(mContext);
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(mContext);
            horizontalScrollView.addView(viewTreeItems);
            view.addView(horizontalScrollView);
        } else {
            view = new ScrollView(mContext);
            view.addView(viewTreeItems, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mRoot.setViewHolder(new RootViewHolder(mContext, viewTreeItems));
        // Expanding the root fills the container with the root's children.
        expandNode(mRoot, false);
        return view;
    }

    /**
     * Expands without animation; for the root it does nothing until getView has run.
     */
    public void expandNode(TreeNode node) {
        expandNode(node, false);
    }

    /**
     * Child views and their expanded flags are kept, so a later expand restores the same subtree.
     */
    private void collapseNode(TreeNode node) {
        node.setExpanded(false);
        TreeNode.BaseNodeViewHolder nodeViewHolder = getViewHolderForNode(node);
        nodeViewHolder.getNodeItemsView().setVisibility(View.GONE);
        nodeViewHolder.toggle(false);
    }

    private void toggleNode(TreeNode node) {
        if (node.isExpanded()) {
            collapseNode(node);
        } else {
            expandNode(node, true);
        }
    }

    private void expandNode(TreeNode node, boolean animate) {
        if (node == mRoot && node.getViewHolder() == null) {
            // 树还没显示，getView()时会展开根节点
            return;
        }
        node.setExpanded(true);
        // Creates the node's holder here if the node has none yet.
        TreeNode.BaseNodeViewHolder parentViewHolder = getViewHolderForNode(node);
        ViewGroup container = parentViewHolder.getNodeItemsView();
        // Clearing before re-adding keeps repeated expands from listing the children twice.
        container.removeAllViews();
        parentViewHolder.toggle(true);

        for (TreeNode n : node.getChildren()) {
            addNode(container, n);
            // Children that were expanded earlier are reopened without animation.
            if (n.isExpanded()) {
                expandNode(n, false);
            }
        }
        container.setVisibility(View.VISIBLE);
        // Only click-driven expands pass animate, so the fade needs both that and
        // setDefaultAnimation(true).
        if (animate && mUseDefaultAnimation) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(200);
            container.startAnimation(animation);
        }
    }

    private void addNode(ViewGroup container, final TreeNode n) {
        TreeNode.BaseNodeViewHolder viewHolder = getViewHolderForNode(n);
        View nodeView = viewHolder.getView();
        // Holders cache their view, so a node's view may still sit in an old container. A View can
        // have only one parent, so it is removed from the old container before being added here.
        if (nodeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nodeView.getParent()).removeView(nodeView);
        }
        container.addView(nodeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener goes only on the node's own view, which is child 0 of its layout.
        viewHolder.getNodeView().setOnClickListener(v -> {
            // A node's own listener takes precedence, and the default one runs only when the node
            // has none; the toggle happens either way.
            if (n.getClickListener() != null) {
                n.getClickListener().onClick(n, n.getValue());
            } else if (nodeClickListener != null) {
                nodeClickListener.onClick(n, n.getValue());
            }
            toggleNode(n);
        });
    }

    private TreeNode.BaseNodeViewHolder getViewHolderForNode(TreeNode node) {
        TreeNode.BaseNodeViewHolder viewHolder = node.getViewHolder();
        if (viewHolder == null) {
            try {
                Constructor<? extends TreeNode.BaseNodeViewHolder> constructor =
                        defaultViewHolderClass.getConstructor(Context.class);
                viewHolder = constructor.newInstance(mContext);
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate class " + defaultViewHolderClass, e);
            }
            // The style is copied when the holder is created, so changing it later affects only
            // holders created afterwards.
            viewHolder.setContainerStyle(containerStyle);
            node.setViewHolder(viewHolder);
        }
        return viewHolder;
    }

    /**
     * 根节点不显示，子节点直接放进树的容器
     */
    private static class RootViewHolder extends TreeNode.BaseNodeViewHolder<Object> {
        private final ViewGroup container;

        RootViewHolder(Context context, ViewGroup container) {
            super(context);
            this.container = container;
        }

        @Override
        public View createNodeView(TreeNode node, Object value) {
            // Never called, because getView is overridden to return the container directly.
            return null;
        }

        @Override
        public View getView() {
            return container;
        }

        @Override
        public ViewGroup getNodeItemsView() {
            return container;
        }
    }
}
