/*
 * Shows the user's studied courses in a pull-to-refresh list that loads further pages at the
 * bottom, filtered by a three-way state choice and a month picker. Each filter change and the
 * first showing call autoRefresh, which reaches onRefreshBegin; it resets to page 1, empties the
 * list and calls loadData. Scrolling to the end calls onLoadMore for the next page instead.
 * currentPage, studyState and currentMouth are the shared state loadData sends with every request,
 * and each reply is appended to courseList, which the adapter shows.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.mobile_study.adapter.CourseListAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.ui.MobileCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习记录：按学习状态和月份查看学过的课程
 */
public class StudyRecordsFrag extends Fragment implements PtrHandler, LoadMoreHandler {

    public static final int TAG_KEY = 8;
    /**
     * A button's index becomes studyState, so picking the second button sends "1".
     */
    private static final String[] STUDY_STATES = {"全部", "学习中", "已完成"};
    /**
     * Rows per page, sent with each request and also given to PtrCallBackHandler.
     */
    private static final int pageSize = 10;

    @BindView(R.id.lv_study_records)
    ListView lvStudyRecords;
    @BindView(R.id.sc_title_filter)
    SingleChoiceBts scTitleFilter;
    @BindView(R.id.expand_date_selector)
    ExpandableListView expandDateSelector;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMorePtrFrame;

    private List<CourseBean.CourseListBean> courseList = new ArrayList<>();
    private CourseListAdapter courseListAdapter;
    private PtrCallBackHandler listPtrCallBackHandler;
    /**
     * 1-based page last asked for; onLoadMore raises it before the request and errorCallBack
     * lowers it again.
     */
    private int currentPage = 1;
    private String studyState = "0";
    //0 为全部月份
    private String currentMouth = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_study_records, container, false);
        ButterKnife.bind(this, rootView);
        scTitleFilter.loadItem(STUDY_STATES);
        scTitleFilter.addListener((group, index) -> {
            studyState = String.valueOf(index);
            loadMorePtrFrame.autoRefresh();
        });
        initDateSelector();
        loadMorePtrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        courseListAdapter = new CourseListAdapter(getActivity(), courseList);
        lvStudyRecords.setAdapter(courseListAdapter);
        lvStudyRecords.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            Tag tag = new Tag();
            tag.setKey(CourseDetailsFrag.TAG_KEY);
            tag.setObj(courseList.get(position));
            CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
        });
        // Built before the delayed refresh below runs, since loadData's callbacks use it.
        listPtrCallBackHandler = new PtrCallBackHandler(loadMorePtrFrame, loadMoreContainer, pageSize);
        // Posted rather than called directly, so the first refresh starts from the message queue
        // after onCreateView has returned its view.
        loadMorePtrFrame.postDelayed(() -> loadMorePtrFrame.autoRefresh(true, 500), 0);
        return rootView;
    }

    /**
     * 月份选择：展开后点某月只看该月的记录
     */
    private void initDateSelector() {
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        List<Map<String, String>> months = new ArrayList<>();
        // Builds 13 children, index 0 for all months and index i for month i, so a child's
        // position is also the month number sent: tapping "3月" (position 3) sets currentMouth to
        // "3".
        for (int i = 0; i <= 12; i++) {
            Map<String, String> month = new HashMap<>();
            month.put("name", i == 0 ? "全部月份" : i + "月");
            months.add(month);
        }
        // Copied into a HashMap because singletonMap cannot be changed, and the click handler
        // below renames this group entry.
        groups.add(new HashMap<>(Collections.singletonMap("name", "全部月份")));
        children.add(months);
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        expandDateSelector.setAdapter(new SimpleExpandableListAdapter(getActivity(),
                groups, android.R.layout.simple_expandable_list_item_1, from, to,
                children, android.R.layout.simple_list_item_1, from, to));
        expandDateSelector.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            currentMouth = String.valueOf(childPosition);
            // The adapter reads this same map, so the group header now shows the chosen month.
            groups.get(0).put("name", months.get(childPosition).get("name"));
            expandDateSelector.collapseGroup(0);
            loadMorePtrFrame.autoRefresh();
            return true;
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is only allowed when the list itself can't scroll further up, judged on
        // lvStudyRecords rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvStudyRecords, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        currentPage = 1;
        // Old rows are dropped before the request so rows from the earlier filter never stay
        // beside the new page 1.
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Raised before loadData so the request asks for the next page; if page 2 fails,
        // currentPage returns to 1 and the next scroll asks for 2 again.
        currentPage++;
        loadData();
    }

    private void loadData() {
        // Sends the current user id, studyState, currentMouth, currentPage and pageSize as
        // strings.
        new CommonSubscriber<ComRepoWrapper<CourseBean>>(M_S_Manager.getInstance().getService().getStudyRecord(
                "olteaching.service", "studyRecord", MyApplication.AccountManager.getCY_UID(),
                studyState, currentMouth, String.valueOf(currentPage), String.valueOf(pageSize))) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Page 1 is never lowered, so a failed refresh still retries from page 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CourseBean> wrapper) {
                // A reply with no data counts as an empty page, so the handler still gets a list
                // to judge.
                List<CourseBean.CourseListBean> courseListTemp = wrapper.getData() == null ?
                        new ArrayList<>() : wrapper.getData().getCourseList();
                // Called before the rows are added, with the reply's code and message, the new
                // rows and the page number.
                listPtrCallBackHandler.handlerComplete(wrapper.getCode(), wrapper.getMsg(), courseListTemp, currentPage);
                loadMorePtrFrame.refreshComplete();
                courseList.addAll(courseListTemp);
                courseListAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
