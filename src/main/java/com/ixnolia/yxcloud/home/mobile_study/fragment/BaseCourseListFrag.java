/*
 * Abstract base for a pull-to-refresh, load-more course list; subclasses give the title, an
 * optional header and loadData, which fills courseList. Once the view exists it binds views, wires
 * the frame and load-more container to this fragment, builds the adapter, then starts an automatic
 * refresh. A refresh resets the page to 1, empties the list and calls loadData; load-more advances
 * the page and calls loadData again.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.mobile_study.adapter.CourseListAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCourseListFrag extends Fragment implements AdapterView.OnItemClickListener ,PtrHandler,LoadMoreHandler {
    @BindView(R.id.rl_category_header)
    RelativeLayout rlCategoryHeader;
    @BindView(R.id.iv_right_pic)
    ImageView ivRightPic;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMorePtrFrame;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.lv_course)
    ListView lvCourse;
    private CourseListAdapter courseListAdapter;
    protected List<CourseBean.CourseListBean> courseList;
    protected static final int pageSize = 10;
    /**
     * Static, so the value is shared by every instance of every subclass; any list's refresh
     * resets it for all.
     */
    protected static int currentPage = 1;

    protected PtrCallBackHandler listPtrCallBackHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated hands it to the adapter and before
        // loadData adds to it.
        courseList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_base_course, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: every view field used below is null until ButterKnife fills it in.
        ButterKnife.bind(this, view);
        tvCourseTitle.setText(setTitle());
        loadMorePtrFrame.setPtrHandler(this);
        PtrLoadMoreConfig config = new PtrLoadMoreConfig(getActivity(), loadMoreContainer);
        config.config(this);
        courseListAdapter = new CourseListAdapter(getActivity(), courseList);
        lvCourse.setAdapter(courseListAdapter);
        lvCourse.setOnItemClickListener(this);
        View headerView = injectHeaderView();
        // The header goes into rlCategoryHeader, not the ListView, so click positions stay equal
        // to indices in courseList.
        if (headerView != null) rlCategoryHeader.addView(headerView);
        listPtrCallBackHandler = new PtrCallBackHandler(loadMorePtrFrame, loadMoreContainer, pageSize);
        // Runs last, after the adapter and callback handler exist, because the refresh calls
        // loadData, which may use them.
        autoRefresh();
    }

    public void clearList() {
        this.courseList.clear();
    }

    public void refreshList() {
        courseListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when lvCourse is scrolled to its top, as judged by the library
        // helper.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvCourse, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Order matters: the page is reset and old rows are cleared and redrawn before loadData
        // fetches page 1 again.
        currentPage = 1;
        clearList();
        refreshList();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advanced before loading, e.g. from 1 to 2 after the first page, so loadData requests the
        // next page.
        currentPage++;
        loadData();
    }

    protected void autoRefresh() {
        // A zero-delay post runs the refresh on a later pass of the UI thread, after onViewCreated
        // has returned; the frame then refreshes itself, leading to onRefreshBegin.
        loadMorePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMorePtrFrame.autoRefresh(true, 500);
            }
        }, 0);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = new Tag();
        tag.setKey(CourseDetailsFrag.TAG_KEY);
        // The tapped course is handed over as the tag object under CourseDetailsFrag's key.
        tag.setObj(courseList.get(position));
        CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
    }

    /**
     * 注入头部布局，可能为空
     */
    public abstract View injectHeaderView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置标题
     */
    public abstract String setTitle();
}
