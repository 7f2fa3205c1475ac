/*
 * Models a tree node that carries a display value, extra data, an int type and a string tag, along
 * with its parent link, ordered children, an expanded flag, a click listener and an attached view
 * holder. BaseNodeViewHolder builds its view lazily and only once: a vertical layout with the
 * node's own view on top and a hidden container for child views below it. setViewHolder links the
 * holder back to its node, and getView needs that link before it can build anything.
 */
package com.ixnolia.yxcloud.common.widget.tree.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：显示的值value，附带的数据information，节点类型type和标记tag
 */
public class TreeNode {

    private TreeNode mParent;
    private final List<TreeNode> children = new ArrayList<>();
    private Object mValue;
    private Object information;
    private int type;
    private String tag;
    private boolean mExpanded;
    private BaseNodeViewHolder mViewHolder;
    private TreeNodeClickListener mClickListener;

    /**
     * A root has a null value; AndroidTreeView does not draw it and shows only its children.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode(Object value) {
        mValue = value;
    }

    /**
     * Sets the child's parent and appends the child, then returns this parent rather than the
     * child so calls can be chained. Adding the same node twice lists it twice.
     */
    public TreeNode addChild(TreeNode childNode) {
        childNode.mParent = this;
        children.add(childNode);
        return this;
    }

    /**
     * Returns the live list, so changing it changes the tree; AndroidTreeView reads it on every
     * expansion.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public Object getValue() {
        return mValue;
    }

    public Object getInformation() {
        return information;
    }

    public void setInformation(Object information) {
        this.information = information;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public BaseNodeViewHolder getViewHolder() {
        return mViewHolder;
    }

    /**
     * Linking mNode is required because getView reads mNode to build the node's own view.
     */
    public void setViewHolder(BaseNodeViewHolder viewHolder) {
        mViewHolder = viewHolder;
        if (viewHolder != null) {
            viewHolder.mNode = this;
        }
    }

    public TreeNodeClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(TreeNodeClickListener listener) {
        mClickListener = listener;
    }

    public interface TreeNodeClickListener {
        void onClick(TreeNode node, Object value);
    }

    /**
     * 节点视图：createNodeView创建节点本身，下面是放子节点的容器
     */
    public static abstract class BaseNodeViewHolder<E> {
        protected Context context;
        protected TreeNode mNode;
        private LinearLayout mView;
        private LinearLayout nodeItemsView;
        /**
         * A style resource whose padding indents the child container, with 0 meaning no padding.
         * It is read only during the first getView, so it has to be set before that call.
         */
        private int containerStyle;

        public BaseNodeViewHolder(Context context) {
            this.context = context;
        }

        /**
         * Called once, from the first getView, with the node's value cast to E.
         */
        public abstract View createNodeView(TreeNode node, E value);

        /**
         * 展开(true)或收起(false)时调用
         */
        public void toggle(boolean active) {
        }

        public void setContainerStyle(int containerStyle) {
            this.containerStyle = containerStyle;
        }

        @SuppressWarnings("unchecked")
        public View getView() {
            // The layout is built once and cached, and later calls return the same view.
            if (mView != null) {
                return mView;
            }
            mView = new LinearLayout(context);
            mView.setOrientation(LinearLayout.VERTICAL);
            // Because the cast is unchecked, a value of the wrong type fails only where the
            // subclass actually uses it as E.
            View nodeView = createNodeView(mNode, (E) mNode.getValue());
            mView.addView(nodeView);

            nodeItemsView = new LinearLayout(context);
            nodeItemsView.setOrientation(LinearLayout.VERTICAL);
            // Children start hidden; AndroidTreeView makes the container visible when the node
            // expands.
            nodeItemsView.setVisibility(View.GONE);
            if (containerStyle != 0) {
                // 容器样式中的内边距(子节点缩进)
                int[] attrs = {android.R.attr.paddingLeft, android.R.attr.paddingTop,
                        android.R.attr.paddingRight, android.R.attr.paddingBottom};
                android.content.res.TypedArray a = context.obtainStyledAttributes(containerStyle, attrs);
                // An attribute missing from the style falls back to 0 px.
                nodeItemsView.setPadding(a.getDimensionPixelSize(0, 0), a.getDimensionPixelSize(1, 0),
                        a.getDimensionPixelSize(2, 0), a.getDimensionPixelSize(3, 0));
                a.recycle();
            }
            mView.addView(nodeItemsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return mView;
        }

        /**
         * 节点本身的视图(不含子节点)
         */
        public View getNodeView() {
            // Index 0 is the node's own view added in getView, and index 1 is the child container.
            return ((ViewGroup) getView()).getChildAt(0);
        }

        public ViewGroup getNodeItemsView() {
            // Forces the lazy build so that nodeItemsView is not null.
            getView();
            return nodeItemsView;
        }
    }
}
