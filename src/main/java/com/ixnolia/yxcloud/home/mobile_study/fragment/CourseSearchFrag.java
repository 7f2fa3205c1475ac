/*
 * Runs a course search screen with two lists: a suggestion list of past queries kept in a local
 * database, and a paged result list fetched from the network with pull-to-refresh and load-more.
 * Submitting a query saves it to history, hides the suggestions and the keyboard, then starts an
 * auto-refresh. That refresh resets to page 1, empties the results and fetches; load-more advances
 * the page and appends. Clearing the query text brings the history back and hides the results. The
 * adapters share the names and courseList lists, and currentPage is static, so every instance of
 * this class shares one page counter.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.db.DataBaseHandler;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DMenuListView;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.mobile_study.adapter.CourseListAdapter;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Manager;
import com.ixnolia.yxcloud.home.mobile_study.service.M_S_Service;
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

import rx.Observable;

public class CourseSearchFrag extends Fragment implements
        SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, PtrHandler, LoadMoreHandler {
    public static final int TAG_KEY = 11;
    @BindView(R.id.sv_course_search)
    SearchView svCourseSearch;
    @BindView(R.id.lv_complete_list)
    DMenuListView lvCompleteList;
    private CompleteAdapter<String> completeAdapter;
    //数据库辅助类
    private DataBaseHandler dataBaseHandler;
    /**
     * The same list instance is handed to CompleteAdapter, so the code changes it in place and
     * then calls notifyDataSetChanged to update the suggestion list.
     */
    private List<String> names = new ArrayList<>();
    /**
     * The clear-history row sits after the suggestions, so its position always equals
     * names.size(); onItemClick relies on this.
     */
    private View footer;
    @BindView(R.id.lv_search_result)
    ListView lvSearchResult;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    //存放获取的搜索到的数据
    protected List<CourseBean.CourseListBean> courseList;
    private static final int pageSize = 10;
    /**
     * Static, so the value outlives the fragment and is shared by every instance; onRefreshBegin
     * resets it to 1 and onLoadMore raises it.
     */
    private static int currentPage = 1;
    private CourseListAdapter courseListAdapter;
    private PtrCallBackHandler listPtrCallBackHandler;
    /**
     * Set only on submit; refresh and load-more both reuse it, so paging keeps searching the last
     * submitted query.
     */
    private String keyword;
    private String courseType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //课程对应的类型
        courseType = (String) getArguments().getSerializable("tag");
        courseList = new ArrayList<>();
        dataBaseHandler = DataBaseHandler.getInstance(getActivity());
        // Loaded here, before any view exists, so the suggestion list shows history as soon as it
        // is attached.
        names.addAll(dataBaseHandler.getAllSuggests());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frag_course_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footer = View.inflate(getActivity(), R.layout.view_search_footer, null);
        completeAdapter = new CompleteAdapter<String>(getActivity(), R.layout.item_search_text, names);
        // The footer is added before setAdapter, which older ListView versions require.
        lvCompleteList.addFooterView(footer);
        lvCompleteList.setAdapter(completeAdapter);
        lvCompleteList.setOnScrollListener(onScrollListener);
        // Runs the overridden notifyDataSetChanged so the footer is hidden at once when the
        // history is empty.
        completeAdapter.notifyDataSetChanged();
        lvCompleteList.setOnItemClickListener(this);
        /*****************搜索结果列表*******************************/
        courseListAdapter = new CourseListAdapter(getActivity(), courseList);
        lvSearchResult.setAdapter(courseListAdapter);
        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag tag = new Tag();
                tag.setKey(12);
                // The result list has no header or footer, so the click position indexes
                // courseList directly.
                tag.setObj(courseList.get(position));
                CommonUtils.goTo(getActivity(), MobileCommonActivity.class, tag);
            }
        });
        mPtrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        // pageSize is passed here as well as to the server request, so the two stay in step
        // through the one constant.
        listPtrCallBackHandler = new PtrCallBackHandler(mPtrFrame, loadMoreContainer, pageSize);
        changeSearchViewFeatures();
        svCourseSearch.setOnQueryTextListener(this);
    }

    //提交搜索的处理
    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is written to history before the empty check below.
        dataBaseHandler.insertSuggests(query);
        lvCompleteList.setVisibility(View.GONE);
        //隐藏系统键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(svCourseSearch.getWindowToken(), 0);
        keyword = query;
        if (!TextUtils.isEmpty(query)) {
            // A search is not started directly: the frame's auto-refresh calls onRefreshBegin,
            // which resets paging and then calls loadWebData.
            autoRefresh();
        }
        // Returning false leaves the SearchView's default submit behaviour in place.
        return false;
    }

    /**
     * Requests page currentPage of size pageSize for keyword and courseType and appends the result
     * to courseList, so a caller wanting page 1 alone must clear the list first, as onRefreshBegin
     * does.
     */
    private void loadWebData() {
        lvSearchResult.setVisibility(View.VISIBLE);
        M_S_Service service = M_S_Manager.getInstance().getService();
        Observable<ComRepoWrapper<CourseBean>> searchCourse =
                service.search("olteaching.service", "searchCourse",
                        MyApplication.AccountManager.getCY_UID(),
                        keyword, courseType, String.valueOf(currentPage), String.valueOf(pageSize));

        new CommonSubscriber<ComRepoWrapper<CourseBean>>(searchCourse) {

            @Override
            protected void errorCallBack(Throwable e) {
                // Undoes the increment made by onLoadMore so a retry asks for the same page; for
                // example, a failed load of page 3 sets the counter back to 2, while page 1 stays
                // 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<CourseBean> courseBeanComRepoWrapper) {
                int code = courseBeanComRepoWrapper.getCode();
                String msg = courseBeanComRepoWrapper.getMsg();
                List<CourseBean.CourseListBean> courseListTemp = courseBeanComRepoWrapper.getData().getCourseList();
                listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                mPtrFrame.refreshComplete();
                // Results are appended, so after a second page of 10 items courseList grows from
                // 10 to 20 entries.
                courseList.addAll(courseListTemp);
                refreshList();
            }
        }.execute();
    }

    //edittext的内容改变事件的处理
    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an empty query does anything here; typing text does not filter the suggestions.
        if (TextUtils.isEmpty(newText)) {
            names.clear();
            names.addAll(dataBaseHandler.getAllSuggests());
            completeAdapter.notifyDataSetChanged();
            lvCompleteList.setVisibility(View.VISIBLE);
            lvSearchResult.setVisibility(View.GONE);
        }
        return false;
    }

    //补齐列表点击后的相应
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 history entries at positions 0 to 2, the footer is position 3, so this branch
        // clears history both in memory and in the database.
        if (position == names.size()) {
            names.clear();
            dataBaseHandler.clearAllSuggests();
            completeAdapter.notifyDataSetChanged();
        } else {
            // Passing true submits the query, so onQueryTextSubmit runs and a picked suggestion
            // starts a full search.
            svCourseSearch.setQuery(names.get(position), true);
        }
    }

    //更改searchview的默认样式,将图标文字部分缩小,去掉背景
    private void changeSearchViewFeatures() {
        // The platform's internal SearchView child ids are looked up by name at run time, because
        // they are not public constants.
        int id = svCourseSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) svCourseSearch.findViewById(id);
        //设置输入字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_xtiny));
        //去掉背景
        id = svCourseSearch.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        svCourseSearch.findViewById(id).setBackgroundColor(Color.TRANSPARENT);
    }

    //自定义列表适配器
    class CompleteAdapter<T> extends ArrayAdapter {
        public CompleteAdapter(Context context, int resource, List<T> data) {
            super(context, resource, data);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            TextView clsNote = (TextView) footer.findViewById(R.id.tv_cls_records);
            // Empty history hides the clear-history row entirely.
            if (names.size() < 1) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
                clsNote.setText("清空历史记录");
            }
        }

    }

    //当列表滚动时收起输入法
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The keyboard is hidden only when the user drags or flings the list; the idle state
            // is ignored.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                //隐藏系统键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(svCourseSearch.getWindowToken(), 0);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is advanced before the request; the error callback in loadWebData rolls it
        // back.
        currentPage++;
        loadWebData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the result list rather than the content argument, so a pull only starts
        // when the results are scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvSearchResult, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Order matters: reset the page, empty the list and notify the adapter so old results
        // vanish, then fetch page 1.
        currentPage = 1;
        clearList();
        refreshList();
        loadWebData();
    }

    protected void autoRefresh() {
        // autoRefresh is run on the frame's message queue 10 ms later rather than inline.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 10);
    }

    public void clearList() {
        courseList.clear();
    }

    public void refreshList() {
        courseListAdapter.notifyDataSetChanged();
    }
}
