/*
 * Declares the home screen's announcement list, its pull-to-refresh frame and its load-more
 * container as fields that ButterKnife fills from the listed view ids.
 */
package com.ixnolia.yxcloud.home;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import butterknife.BindView;

import com.ixnolia.yxcloud.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 首页：公告列表及其下拉刷新、加载更多的视图（首页 NewHomeFrag 继承它，ButterKnife 按父类绑定）
 */
public class HomeFrag extends Fragment {

    /**
     * Package-private so that ButterKnife binding classes in this package can assign these fields.
     */
    @BindView(R.id.lv_home_announce)
    ListView lv_home_announce;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
}
