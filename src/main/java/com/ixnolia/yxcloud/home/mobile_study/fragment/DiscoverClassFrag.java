/*
 * Builds a discover-courses tab on BaseCourseListFrag, with a header of single-choice buttons
 * labelled from title and the tab title it returns. Picking a button shows a short toast with the
 * chosen index. Pull-to-refresh is turned off through checkCanDoRefresh.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class DiscoverClassFrag extends BaseCourseListFrag implements SingleChoiceBts.SingleChoiceListener {
    public static final int TAG_KEY = 4;//标记
    public static final String TITLE = "发现课程";

    /**
     * Labels are loaded into the header in this array order.
     */
    String[] title = new String[]{"综合排名", "推荐数"};

    @Override
    public View injectHeaderView() {
        // A new widget is built on each call with the hosting activity as context, so
        // getActivity() must not be null when the header is asked for.
        SingleChoiceBts singleChoiceBts = new SingleChoiceBts(getActivity());
        singleChoiceBts.addListener(this);
        singleChoiceBts.loadItem(title);
        return singleChoiceBts;
    }

    @Override
    public String setTitle() {
        return TITLE;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCheckedChangeListener(RadioGroup group, int index) {
        // The toast text is 选择了 followed by the raw index, so index 1 shows 选择了1.
        Toast.makeText(getActivity(), "选择了" + index, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false means the pull-to-refresh frame never starts a refresh from a pull.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }
}
