/*
 * Abstract list screen that shows server data page by page in a pull-to-refresh XRecyclerView,
 * with an optional top picture and a filter bar as the list header. Subclasses supply the view
 * holders, layout manager, toolbar setup and filter entries. They fetch data in onLoadWebData
 * using getPageNo, getPageSize and the selected filter pairs, then feed results back through
 * addAllDatas and refreshComplete or loadMoreComplete. Pull-to-refresh resets paging and clears
 * the list, while load-more moves on a page. A scroll listener fades in a catalog indicator once
 * most of the header has scrolled away.
 */
package com.ixnolia.yxcloud.resource.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.resource.bean.FilterBean;
import com.ixnolia.yxcloud.resource.service.Resource_Manager;
import com.ixnolia.yxcloud.resource.service.Resource_Service;
import com.ixnolia.yxcloud.resource.ui.ResFilterHeaderLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResFrag<D, V extends RecyclerView.ViewHolder> extends Fragment implements XRecyclerView.LoadingListener, ResFilterHeaderLayout.ResFilterSelectedListener{

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.recycler_content)
    XRecyclerView recyclerContent;
    @BindView(R.id.tv_catalog_indicator)
    TextView tvCatalogIndicator;
    protected LoadingDialog loadingDialog;
    Unbinder unbinder;
    protected SimpleDateFormat simpleDateFormat;
    /**
     * Current page, starting at 1; onRefresh resets it to 1 and onLoadMore increments it before
     * each fetch.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    protected Resource_Service mService;
    /**
     * Running sum of vertical scroll since the last refresh, used to decide how visible the
     * catalog indicator is; zeroing it assumes the list is back at the top.
     */
    private int deltaY = 0;

    /**
     * Backing list for the adapter; being private, subclasses change it only through addAllDatas,
     * addData and clearAllDatas, each of which notifies the adapter afterwards.
     */
    private List<D> dataList = new ArrayList<>();
    private ResFilterHeaderLayout resFilterHeaderLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View _rootView = View.inflate(getActivity(), R.layout.frag_res_base, null);
        // Views are bound first so the subclass hooks called below can use them.
        unbinder = ButterKnife.bind(this, _rootView);

        // Runs before loadingDialog, simpleDateFormat and mService are assigned, so on a fresh
        // instance those fields are still null inside doOnReady; configToolBar, called afterwards,
        // can use them.
        doOnReady();

        loadingDialog = new LoadingDialog(getActivity());
        simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        mService = Resource_Manager.getInstance().getService();
        configToolBar(tvToolbarTitle, imgToolbarRight);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayout headerContainer = new LinearLayout(getActivity());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView.LayoutParams layoutParamsX = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // The subclass must return a non-null filter layout here; it is filled with the subclass's
        // entries and reports selections back to this fragment through the
        // ResFilterSelectedListener callback.
        resFilterHeaderLayout = getResFilterHeaderLayout();
        resFilterHeaderLayout.fillDatas(initFilterHeaderDatas());
        resFilterHeaderLayout.addSelectListener(this);

        // 添加头部布局(如果有的话)
        if (configTopPic() != 0) {
            // A return of 0 from configTopPic means no picture; any other value is used as a
            // drawable resource, and configTopPic is called a second time for it.
            ImageView topHeaderPic = new ImageView(getActivity());

            topHeaderPic.setImageResource(configTopPic());
            topHeaderPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerContainer.addView(topHeaderPic, layoutParams);
        }

        CommonUtils.configXRecyclerViewStyle(recyclerContent);
        resFilterHeaderLayout.setLayoutParams(layoutParamsX);
        headerContainer.addView(resFilterHeaderLayout, layoutParams);
        headerContainer.setLayoutParams(layoutParamsX);
        // Picture and filter bar share one vertical container added as a single list header, so
        // its measured height is the header height used by the scroll fade.
        recyclerContent.addHeaderView(headerContainer);

        recyclerContent.setLoadingListener(this);
        // addMyItemDecoration is called twice; the object from the second call is the one added,
        // and a null result means no decoration.
        if(addMyItemDecoration() != null)
            recyclerContent.addItemDecoration(addMyItemDecoration());
        recyclerContent.setLayoutManager(configRecyclerLayoutManager());
        recyclerContent.setAdapter(adapter);

        // Called after the header is attached, so subclass views added here appear below the
        // filter bar inside the same header.
        handlerHeaderContainer(headerContainer);

        // 复写滚动视图,用于处理滚动效果
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                deltaY = deltaY + dy;
                // A net scroll of zero leaves the indicator as it was.
                if (deltaY != 0) {

                    // 显示导航头
                    int headerHeight = headerContainer.getMeasuredHeight();
                    // Worked example: header height 300 gives showDist 200; deltaY 150 hides the
                    // indicator, 250 shows it at alpha (250-200)/(300-200) = 0.5, and 350 shows it
                    // fully opaque.
                    int showDist = headerHeight * 2 / 3;

                    if (deltaY < showDist) { // 滚出屏幕的距离不足头部2/3,隐藏导航
                        tvCatalogIndicator.setVisibility(View.GONE);
                    } else if (deltaY > headerHeight) { // 超过头部高度,全显示
                        tvCatalogIndicator.setVisibility(View.VISIBLE);
                        tvCatalogIndicator.setAlpha(1);
                    } else {

                        // 计算透明度
                        tvCatalogIndicator.setVisibility(View.VISIBLE);
                        BigDecimal bigDecimalDeltaY = new BigDecimal(deltaY - showDist);
                        BigDecimal bigDecimal_total = new BigDecimal(headerHeight - showDist);
                        // Three decimal places with half-up rounding; the divisor cannot be zero
                        // here because this branch needs showDist <= deltaY <= headerHeight with
                        // deltaY nonzero.
                        BigDecimal alpha = bigDecimalDeltaY.divide(bigDecimal_total, 3, BigDecimal.ROUND_HALF_UP);
                        tvCatalogIndicator.setAlpha(alpha.floatValue());
                    }
                }
            }
        });

        // 添加导航按钮的点击事件
        tvCatalogIndicator.setOnClickListener(v -> {
            recyclerContent.smoothScrollToPosition(1);
        });
        // doOnStart runs last, once the adapter, listeners and header are all in place.
        doOnStart();
    }

    /**
     * 如果有头部视图，则需要复写
     *
     * @param headerContainer 内部添加好头部购置过栏和头部图片后，通过此容器，添加指定其余视图；
     */
    public void handlerHeaderContainer(LinearLayout headerContainer) {
    }

    /**
     * 添加全部数据
     *
     * @param datas 数据列表
     */
    public void addAllDatas(List<D> datas) {
        // Appends after the existing rows, which suits the load-more path; a refresh has already
        // emptied the list in onRefresh.
        dataList.addAll(datas);
        refreshList();
    }

    /**
     * 清空数据
     */
    public void clearAllDatas() {
        dataList.clear();
        refreshList();
    }

    /**
     * 添加一条数据
     *
     * @param data 单个数据
     */
    public void addData(D data) {
        dataList.add(data);
        refreshList();
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // A full data-set notification, so every visible row is rebound after any single change.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新界面
     */
    public void refresh() {
        recyclerContent.refresh();
    }

    /**
     * 刷新完成之后调用此方法，复位刷新状态
     */
    public void refreshComplete() {
        // The null check lets a late network callback arrive after onDestroyView, once unbinding
        // may have cleared the bound views, without crashing.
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

    /**
     * 添加筛选数据项
     *
     * @param index    位置
     * @param filterBean 筛选项
     */
    public void addFilterHeaderDataByIndex(int index, FilterBean filterBean) {
        resFilterHeaderLayout.appendDataIndex(index, filterBean);
    }

    /**
     * 移除筛选数据项
     *
     * @param index
     */
    public void removeFilterHeaderDataByIndex(int index) {
        resFilterHeaderLayout.removeDataIndex(index);
    }

    /**
     * 获取筛选条件
     * @return
     */
    public List<HPair<String, String>> getSelectedHPairs() {
        // Delegates to the filter layout; the order of this list is what getValueByIndex indexes
        // into.
        List<HPair<String, String>> selectedHPairs = resFilterHeaderLayout.getSelectedHPairs();
        return selectedHPairs;
    }

    @Override
    public void onRefresh() {
        // Resetting deltaY matches the list jumping back to the top, and clearing and notifying
        // before the fetch keeps stale rows from showing beside the new first page.
        deltaY = 0;
        pageNo = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        onLoadWebData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves on before the fetch, so onLoadWebData reads the next page through
        // getPageNo.
        pageNo++;
        onLoadWebData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields are null afterwards, which
        // refreshComplete and loadMoreComplete check for.
        unbinder.unbind();
    }

    /**
     * Created when the field is initialised and delegates to the subclass hooks; the bind hook
     * receives the whole list plus the position rather than a single item.
     */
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

    /**
     * 获取每页需要加载的数量
     *
     * @return ：pageSize
     */
    public String getPageSize() {
        // Returned as a string for use as a request parameter; it stays 10 because nothing in the
        // class changes pageSize.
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


    /**
     * 获取 hPair 对应位置的值信息
     *
     * @param index         选择参数的位置索引
     * @param selectedHPairs 选择参数列表
     * @return 获取选择的参数的值信息
     */
    public String getValueByIndex(int index, List<HPair<String, String>> selectedHPairs) {
        // An index past the end gives an empty string; with two selected pairs, for example, index
        // 2 or 5 returns "" while index 1 returns the second pair's value.
        String value = "";
        if(index < selectedHPairs.size()) { // 获取对应索引位置的值,没有则设置为空
            value = selectedHPairs.get(index).second;
        }
        return value;
    }

    /**
     * 服务器加载数据
     */
    abstract void onLoadWebData();

    /**
     * 适配器的布局
     *
     * @param parent   视图
     * @param viewType 嘛类型
     * @return 返回对应的ViewHolder的实现类
     */
    abstract V mCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 数据绑定
     *
     * @param holder   ViewHolder
     * @param position 当前 item 的位置
     * @param dataList 数据集合
     */
    abstract void mBindViewHolder(V holder, int position, List<D> dataList);


    /**
     * 配置RecyclerView的Layout
     *
     * @return ：layoutManager
     */
    abstract RecyclerView.LayoutManager configRecyclerLayoutManager();

    /**
     * 添加自定义分割符
     *
     * @return : IntervalItemDecoration
     */
    abstract RecyclerView.ItemDecoration addMyItemDecoration();

    /**
     * 配置顶部图片资源
     *
     * @return ：图片id资源
     */
    abstract int configTopPic();

    /**
     * 配置ToolBar
     *
     * @param tvToolbarTitle   ：设置中间标题栏
     * @param imgToolbarRight：设置右侧ImageView为筛选按钮
     */
    abstract void configToolBar(TextView tvToolbarTitle, ImageView imgToolbarRight);

    /**
     * 获取头部选择按钮视图布局
     *
     * @param
     */
    protected abstract ResFilterHeaderLayout getResFilterHeaderLayout();


    /**
     * 获取筛选选项按钮的名称
     *
     * @return ：按钮名称集合
     */
    abstract List<FilterBean> initFilterHeaderDatas();

    /**
     * 准备signal
     */
    abstract void doOnReady();

    /**
     * 启动signal
     */
    abstract void doOnStart();
}
