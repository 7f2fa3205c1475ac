/*
 * A NestedScrollView that creates its own vertical LinearLayout as its single child and, once
 * initReadyView is called, stacks a header view above an XRecyclerView inside it. The list is made
 * as tall as the scroll view plus the header, so scrolling the header out of sight leaves the list
 * exactly filling the viewport. onFinishInflate must create the container before the runnable
 * posted by initReadyView runs, so the view is meant to be inflated from XML. Never intercepting
 * touches lets the children handle their own gestures.
 */
package com.ixnolia.yxcloud.resource.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/*
* 混合嵌套带滚动的 RecyclerView 的 ScrollView 容器控件
* */
public class RecyclerScrollView extends NestedScrollView
{
    /**
     * Built in init during construction and used when onFinishInflate adds the container.
     */
    private FrameLayout.LayoutParams linearContainerLayoutPars;
    private LinearLayout linearLayoutContainer;
    private View filterLayoutView;
    private XRecyclerView xRecyclerView;
    private LinearLayout.LayoutParams   filterLayoutPars;
    private LinearLayout.LayoutParams xRecyclerViewPars;

    public RecyclerScrollView(Context context)
    {
        super(context);
        init();
    }

    public RecyclerScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init()
    {
        linearContainerLayoutPars = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        linearLayoutContainer = new LinearLayout(getContext());
        linearLayoutContainer.setOrientation(LinearLayout.VERTICAL);

        // A scroll view accepts only one direct child, so the header and the list go into this
        // container rather than being added here.
        addView(linearLayoutContainer,linearContainerLayoutPars);
    }


    //添加控件个容器 滤镜控件个 recyclerView控件
    public void initReadyView(View filterLayoutView, XRecyclerView xRecyclerView)
    {
        // If either argument is null, nothing is stored or added.
        if(filterLayoutView!=null && xRecyclerView!=null) {
            this.filterLayoutView = filterLayoutView;
            this.xRecyclerView = xRecyclerView;

            // Posting delays the work until after layout, when getHeight returns the real viewport
            // height.
            post(() -> {
                //初始化高度在ScrollView onFinishInflate方法中是拿不到的

                int originScrollViewHeight = getHeight();

                // An UNSPECIFIED spec with size 0 asks the header for its natural height, with no
                // size limit from the parent.
                int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                filterLayoutView.measure(width, height);
                int filterLayoutHeight = filterLayoutView.getMeasuredHeight();

                // For example, a 1000px scroll view with a 200px header gives a 1200px list; after
                // a 200px scroll, the list covers the full 1000px viewport.
                int xRecyclerHeight = filterLayoutHeight + originScrollViewHeight;

                filterLayoutPars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                xRecyclerViewPars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, xRecyclerHeight);

                linearLayoutContainer.addView(filterLayoutView, filterLayoutPars);
                linearLayoutContainer.addView(xRecyclerView, xRecyclerViewPars);
            });
        }
    }

    // 这是线性布局容器失去竖直滚动功能 双向的滚动的关键
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Returning false means the outer view never takes over a gesture from its children, so
        // the children always get the chance to handle touches first.
        return false;
    }



}
