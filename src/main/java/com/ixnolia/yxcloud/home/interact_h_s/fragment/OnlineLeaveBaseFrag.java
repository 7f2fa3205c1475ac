/*
 * Abstract fragment showing a paged, pull-to-refresh list of leave records, with a row of
 * single-choice header buttons that picks which set the subclass loads. Subclasses supply the
 * header labels, the adapter, `loadData` and `handlerUI`. The base class owns the shared
 * `leaveBeen` list, the page counter and the refresh flow. `onViewCreated` builds the header,
 * wires pull-to-refresh and load-more, calls `handlerUI`, then starts a refresh. From `onCreate`
 * to `onDestroy` the fragment is on the EventBus, and tags with key 6 or 10 trigger a refresh.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.SingleChoiceBts;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OnlineLeaveBaseFrag extends Fragment implements SingleChoiceBts.SingleChoiceListener, PtrHandler, LoadMoreHandler, AdapterView.OnItemClickListener {
    /**
     * Tied to the looper of the thread that builds the fragment; used only to delay re-enabling
     * the header buttons.
     */
    protected Handler handler = new Handler();
    public static final int STATUS_DETAIL = 0;
    public static final int STATUS_WAITING_APPROVE = 1;
    public static final int STATUS_HANDLER_APPROVE = 2;
    //Tag: key
    public static final int TAG_KEY = 1;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.tv_semester)
    TextView tvSemester;
    @BindView(R.id.tv_write_leave)
    TextView tvWriteLeave;
    @BindView(R.id.rl_header_content)
    LinearLayout rlHeaderContent;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Stays -1 until a header option is checked; it is passed to the detail screen as the tag's
     * attach object.
     */
    protected int currentSelectItem = -1;
    /**
     * Static, so one counter is shared by every instance of every subclass; a refresh resets it to
     * 1 and each load-more adds 1.
     */
    protected static int currentPage = 1;
    protected static final int pageSize = 10;
    protected LoadingDialog loadingDialog;
    protected H_S_Service service;
    protected SingleChoiceBts headerView;
    /**
     * Adapters from `getCustomAdapter` get this same list, so it is cleared in place rather than
     * replaced and stays the one the adapter shows.
     */
    protected List<LeaveBean.ListBean> leaveBeen = new ArrayList<LeaveBean.ListBean>();
    /**
     * Built with `pageSize`, the same page size the paging uses.
     */
    protected PtrCallBackHandler listPtrCallBackHandler;
    /**
     * Labels for the header buttons, in display order; index 0 is checked by default.
     */
    abstract String[] getHeaderItems();

    /**
     * Called on every header change with the shared `leaveBeen` list.
     */
    abstract BaseAdapter getCustomAdapter(List<LeaveBean.ListBean> leaveBeen);
    protected BaseAdapter customAdapter;
    /**
     * Called only after `currentPage` has been set, both on refresh and on load-more.
     */
    abstract void loadData();
    /**
     * Runs after the list and header are wired but before the first automatic refresh.
     */
    abstract void handlerUI();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(),R.layout.frag_leave_online,null);
        // Must run before `onViewCreated`, which uses the bound views `rlHeaderContent`,
        // `ptrFrame`, `loadMoreContainer` and `list`.
        ButterKnife.bind(this,rootView);
        loadingDialog = new LoadingDialog(getActivity());
        service = H_S_Manager.getInstance().getService();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = new SingleChoiceBts(getActivity());
        rlHeaderContent.addView(headerView);
        headerView.addListener(this);
        // Items must be loaded before `setCheck(0)` so that index 0 exists.
        headerView.loadItem(getHeaderItems());
        headerView.setCheck(0);
        ptrFrame.setPtrHandler(this);
        //设置加载更多
        new PtrLoadMoreConfig(getActivity(), loadMoreContainer).config(this);
        //PullToRefresh+LoadMoreManager: Manage list's strange work
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        list.setOnItemClickListener(this);
        list.setDividerHeight(4);
        handlerUI();
        autoRefresh();
    }

    @Override
    public void onCheckedChangeListener(RadioGroup group, int index) {
        currentSelectItem = index;
        // Each tab change builds a new adapter over the same list and then reloads from page 1
        // through `autoRefresh`.
        customAdapter = getCustomAdapter(leaveBeen);
        list.setAdapter(customAdapter);
        autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = new Tag();
        tag.setKey(10);
        // The click position is used directly as an index into `leaveBeen`.
        tag.setObj(leaveBeen.get(position));
        tag.setAttachObject(currentSelectItem);
        CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Incremented before `loadData` so the next page is requested; after a refresh sets page
        // 1, the first load-more asks for page 2.
        currentPage++;
        loadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks `list` rather than the given content view to decide whether the list is scrolled
        // to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Order matters: reset the page, empty the list and notify the adapter so old rows
        // disappear before `loadData` fetches page 1.
        currentPage = 1;
        clearList();
        refreshList();
        loadData();
    }



    public void clearList(){
        leaveBeen.clear();
    }

    public void refreshList(){
        customAdapter.notifyDataSetChanged();
    }


    protected void autoRefresh() {
        // A zero-delay post defers the refresh until the frame's message queue runs it, not during
        // the current call.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts the refresh animation, which leads to `onRefreshBegin`.
                ptrFrame.autoRefresh(true, 500);
            }
        }, 0);
    }

    protected void enableHeaderView(){
        // Turns the header buttons back on one second after this is called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.setSingleChoiceBtsEnable(true);
            }
        },1000);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(Tag tag){
        // Keys 6 and 10 both reload the list; any other key is ignored. Key 10 is also the key
        // `onItemClick` puts on the tag it sends.
        switch (tag.getKey()){
            case 6:
                autoRefresh();
                break;
            case 10:
                autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
