/*
 * Base fragment for a search screen with two views. It shows a list of past queries, kept in a
 * database, with a footer that clears them, and a paged result list whose rows are built by
 * subclasses. Submitting a query saves it, hides the history and refreshes the results. The
 * refresh resets the page and calls onLoadWebData. A subclass reads getKeyword, getResType,
 * getPageNo and getPageSize, passes the rows it loads to addAllDatas, and then calls
 * refreshComplete or loadMoreComplete and setNoMore. The names list is shared by the history
 * adapter and the click handler, and dataList is shared by the result adapter and the paging
 * methods.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.base.DividerItemDecoration;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.db.DataBaseHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.dropmenu.DMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * D is the type of one result row and V is the view holder that subclasses create and bind for it.
 */
public abstract class BaseSearchFrag<D, V extends RecyclerView.ViewHolder> extends Fragment implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.sv_res_search)
    SearchView svResSearch;
    @BindView(R.id.recycler_content)
    XRecyclerView recyclerContent;
    @BindView(R.id.lv_history_list)
    DMenuListView lvHistoryList;
    @BindView(R.id.rl_search_container)
    protected RelativeLayout rlSearchContainer;
    private DataBaseHandler dataBaseHandler;
    /**
     * The history adapter is built on this same list object, so changes made to it here show up in
     * the adapter after a notify.
     */
    private List<String> names = new ArrayList<>();
    private CompleteAdapter<String> completeAdapter;
    private View footer;
    Unbinder unbinder;
    /**
     * Starts at 1, goes back to 1 on every refresh, and goes up by one on each load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    protected SimpleDateFormat simpleDateFormat;
    /**
     * Backs the anonymous result adapter; it is cleared on refresh and appended to by addAllDatas.
     */
    private List<D> dataList = new ArrayList<>();
    private String resType;
    private String keyword;

    public String getResType() {
        return resType;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under "tag" whose obj is a String; anything else fails
        // here with a cast or null error.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        resType = (String) tag.getObj();
        dataBaseHandler = DataBaseHandler.getInstance(getActivity());
        // History is read from the database once at creation; the empty-query handler reloads it
        // later.
        names.addAll(dataBaseHandler.getAllSuggests());
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_res_search, null);
        unbinder = ButterKnife.bind(this, _rootView);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footer = View.inflate(getActivity(), R.layout.view_search_footer, null);
        completeAdapter = new CompleteAdapter<>(getActivity(), R.layout.item_search_text, names);
        // The footer is added before setAdapter, which older ListView versions require.
        lvHistoryList.addFooterView(footer);
        lvHistoryList.setAdapter(completeAdapter);
        lvHistoryList.setOnScrollListener(onScrollListener);
        // This call runs the override in CompleteAdapter so the footer's visibility matches the
        // history loaded in onCreate.
        completeAdapter.notifyDataSetChanged();
        lvHistoryList.setOnItemClickListener(this);
        CommonUtils.configXRecyclerViewStyle(recyclerContent);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        recyclerContent.addItemDecoration(dividerItemDecoration);
        recyclerContent.setLayoutManager(getLayoutManager());
        recyclerContent.setLoadingListener(this);
        // The adapter field is set when the fragment is constructed, so it already exists here.
        recyclerContent.setAdapter(adapter);

        changeSearchViewFeatures();
        svResSearch.setOnQueryTextListener(this);

        // doStart is a hook that runs after every view and listener is wired; by default it does
        // nothing.
        doStart();
    }

    /**
     * The SearchView's inner text field and plate are found by looking up the platform ids by
     * name, because they are not exposed directly.
     */
    private void changeSearchViewFeatures() {
        // 获取输入框的id
        int searchTextId = svResSearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) svResSearch.findViewById(searchTextId);
        // The dimension is given in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_xtiny));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1.0f;
        textView.setLayoutParams(layoutParams);

        // 去掉底线
        int searchPlateId = svResSearch.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View lineView = (View) svResSearch.findViewById(searchPlateId);
        lineView.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void onRefresh() {
        // The page goes back to 1 and the old rows are cleared and drawn away before the load, so
        // the first page replaces the earlier results.
        pageNo = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        recyclerContent.setVisibility(View.VISIBLE);
        onLoadWebData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the load so the subclass asks for the next page; for example,
        // after page 1 is shown, a load-more requests page 2.
        pageNo++;
        recyclerContent.setVisibility(View.VISIBLE);
        onLoadWebData();
    }

    protected void doStart() {

    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    protected abstract void onLoadWebData();

    /**
     * 添加全部数据
     *
     * @param datas 数据列表
     */
    public void addAllDatas(List<D> datas) {
        // Rows are appended; a refresh has already emptied the list, so a first page ends up as
        // the whole list.
        dataList.addAll(datas);
        refreshList();
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    private RecyclerView.Adapter<V> adapter = new RecyclerView.Adapter<V>() {

        @Override
        public V onCreateViewHolder(ViewGroup parent, int viewType) {
            return mCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(V holder, int position) {
            mBindViewHolder(holder, position, dataList);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    };

    protected abstract V mCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Subclasses receive the whole list and pick the row at position themselves.
     */
    protected abstract void mBindViewHolder(V holder, int position, List<D> dataList);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The history rows fill positions 0 to size-1, so the footer sits at index size; with 3
        // saved queries, a tap on the footer reports position 3.
        if (position == names.size()) { // 点击清空记录
            names.clear();
            dataBaseHandler.clearAllSuggests();
            completeAdapter.notifyDataSetChanged();
        } else {
            // Passing true submits the query, so tapping a history item runs onQueryTextSubmit as
            // if it had been typed.
            svResSearch.setQuery(names.get(position), true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is saved to history before the empty check below.
        dataBaseHandler.insertSuggests(query);
        lvHistoryList.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(svResSearch.getWindowToken(), 0);
        keyword = query;
        if(!TextUtils.isEmpty(query)) {
            // Refreshing the XRecyclerView goes through its loading listener to onRefresh, which
            // resets paging and loads the data.
            recyclerContent.refresh();
        }
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text reloads the history from the database, then shows the history and
        // hides the results.
        if (TextUtils.isEmpty(newText)) {
            names.clear();
            names.addAll(dataBaseHandler.getAllSuggests());
            completeAdapter.notifyDataSetChanged();
            lvHistoryList.setVisibility(View.VISIBLE);
            recyclerContent.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 获取每页需要加载的数量
     *
     * @return ：pageSize
     */
    public String getPageSize() {
        // Page values are returned as strings so they can be passed straight into request
        // parameters.
        return String.valueOf(pageSize);
    }

    /**
     * 获取当前是第几页
     *
     * @return ：pageNo
     */
    public String getPageNo() {
        return String.valueOf(pageNo);
    }

    public List<D> getDataList() {
        return dataList;
    }

    /**
     * 刷新完成之后调用此方法，复位刷新状态
     */
    public void refreshComplete() {
        // The view can be unbound before an asynchronous load finishes, and then the field is
        // null.
        if (recyclerContent != null)
            recyclerContent.refreshComplete();
    }

    /**
     * 刷新完成之后调用此方法，复位刷新加载更多状态
     */
    public void loadMoreComplete() {
        if (recyclerContent != null)
            recyclerContent.loadMoreComplete();
    }

    /**
     * 是否还有更多数据
     *
     * @param isNoMore 是
     */
    public void setNoMore(boolean isNoMore) {
        recyclerContent.setNoMore(isNoMore);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields bound in onCreateView; the null checks above depend on
        // this.
        unbinder.unbind();
    }

    /**
     * Every notify also sets the footer's visibility, based on the shared names list rather than
     * on the adapter's own count.
     */
    class CompleteAdapter<T> extends ArrayAdapter {

        public CompleteAdapter(Context context, int resource, List<T> data) {
            super(context, resource, data);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            TextView clsNote = (TextView) footer.findViewById(R.id.tv_cls_records);
            // With no saved queries the footer is hidden, so the clear-records position cannot be
            // tapped.
            if (names.size() < 1) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
                clsNote.setText("清空历史记录");
            }
        }
    }

    /**
     * When the history list starts scrolling by touch or by fling, the soft keyboard is hidden so
     * it does not cover the list.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING ||     //甩动状态
                    scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {   //滚动状态   
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(svResSearch.getWindowToken(), 0);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };


}
