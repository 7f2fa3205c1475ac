/*
 * Shows a fixed list of ready-made Views as ViewPager pages; the View itself is the page object,
 * added to the container when a page is instantiated and removed when it is destroyed.
 */
package com.ixnolia.yxcloud.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 无标题的View页面适配器
 */
public class CommonNoTitlePagerAdapter extends PagerAdapter {

    private final List<View> viewList;

    public CommonNoTitlePagerAdapter(List<View> viewList, Context context) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A View can have only one parent, so destroyItem must remove it before the pager adds it
        // again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
