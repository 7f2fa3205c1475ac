/*
 * Base fragment that shows paged items in a three-column grid inside a pull-to-refresh list, under
 * a toolbar with a right-hand "更多" text button. Subclasses set up the toolbar and fetch pages in
 * onLoadWebData using getPageNo and getPageSize. They feed results back through addAllDatas and
 * the completion methods, and draw each cell in mBindViewHolder. The service is obtained in
 * onCreate before any view exists. The view, adapter and layout manager are built in onCreateView,
 * which also starts a refresh.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.veiwholder.Type4ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用资源展示缩略图
 */

public abstract class CommonType3ResFrag<D> extends Fragment implements XRecyclerView.LoadingListener {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.recycler_content)
    XRecyclerView recyclerContent;
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    protected Resource_Service mService;
    /**
     * Shared by the adapter and subclasses, reset on refresh and grown by addAllDatas, so its size
     * is always the item count.
     */
    private List<D> dataList = new ArrayList<>();
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = Resource_Manager.getInstance().getService();
    }

    private GridLayoutManager gridLayoutManager;
    private CommonType4Adapter commonType4Adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_res_base, null);
        // Views must be bound before configToolBar and the recycler setup, which read the injected
        // fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, _rootView);
        configToolBar(tvToolbarTitle, imgToolbarRight);
        CommonUtils.configXRecyclerViewStyle(recyclerContent);
        recyclerContent.setLoadingListener(this);

        gridLayoutManager = new GridLayoutManager(getActivity(), columnNo);
        recyclerContent.setLayoutManager(gridLayoutManager);

        commonType4Adapter = new CommonType4Adapter();
        recyclerContent.setAdapter(commonType4Adapter);

        refreshXrecyclerView();
        tvToolbarRight.setText("更多");
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setOnClickListener(v -> more());
        return _rootView;
    }

    //配置toolbar
    abstract void configToolBar(TextView title, ImageView rightImage);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 1-based page index: onRefresh resets it to 1 and onLoadMore bumps it before loading, so
     * after a refresh and two load-mores getPageNo returns "3".
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Clearing and notifying before the fetch keeps the adapter count in step with the emptied
        // list while the first page loads.
        dataList.clear();
        commonType4Adapter.notifyDataSetChanged();
        onLoadWebData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        onLoadWebData();
    }

    protected final int columnNo = 3;

    //刷新数据
    public void refreshList() {
        commonType4Adapter.notifyDataSetChanged();
    }

    //刷新RecyclerView
    public void refreshXrecyclerView() {
        recyclerContent.refresh();
    }

    public void refreshComplete() {
        // These may be called from a load result that arrives after onDestroyView, when unbind has
        // set the bound fields to null.
        if(recyclerContent != null){
            recyclerContent.refreshComplete();
        }
    }

    public void loadMoreComplete() {
        if(recyclerContent != null){
            recyclerContent.loadMoreComplete();
        }
    }

    public void setNoMore(boolean isNoMore) {
        recyclerContent.setNoMore(isNoMore);
    }


    //添加list
    public void addAllDatas(List<D> datas) {
        // Appends rather than replaces, so pages accumulate until onRefresh or clearDatas empties
        // the list.
        dataList.addAll(datas);
        refreshList();
    }

    public void clearDatas() {
        dataList.clear();
        refreshList();
    }

    abstract void onLoadWebData();

    /**
     * Receives the whole list with the position, so implementations index into it themselves.
     */
    abstract void mBindViewHolder(Type4ViewHolder holder, int position, final List<D> dataList);

    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    public String getPageNo() {
        return String.valueOf(pageNo);
    }

    class CommonType4Adapter extends RecyclerView.Adapter<Type4ViewHolder> {

        @Override
        public Type4ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View _rootView = View.inflate(getActivity(), R.layout.item_res_type4, null);
            Type4ViewHolder viewHolder = new Type4ViewHolder(_rootView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(Type4ViewHolder holder, int position) {
            mBindViewHolder(holder, position, dataList);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Runs when the toolbar's "更多" text is clicked.
     */
    public abstract void more();
}
