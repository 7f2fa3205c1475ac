/*
 * Shows a teacher's homework list for one class at a time, with a class drop-down and a header
 * button that opens an assignment menu. After the view is built, loadClassData fetches the user's
 * classes, fills the drop-down and picks the first class. It then triggers a pull-to-refresh,
 * whose onRefreshBegin clears the list and loads page 1. onLoadMore fetches later pages, which are
 * filtered and appended to homeWorkBeanList, the list the adapter renders. Switching class or
 * receiving an EventBus Tag with key 17 or AUTO_REFRESH_TAG restarts this refresh cycle.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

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

import com.squareup.picasso.Picasso;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.homework.adapter.HomeWorkListAdapter;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;
import com.ixnolia.yxcloud.home.homework.ui.SetHomeWorkActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class HomeWorkTeacherFrag extends Fragment implements ActionSheet.ActionSheetListener, DropMenu.DropMenuListener,PtrHandler,LoadMoreHandler {

    @BindView(R.id.rl_header_container)
    RelativeLayout rlHeaderContainer;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Built in onCreateView with pageSize; it reports each page's success or failure to the
     * refresh frame and the load-more footer.
     */
    protected PtrCallBackHandler listPtrCallBackHandler;
    private LoadingDialog loadingDialog;
    private HomeWorkService service;
    private DropMenu dropMenu;

    /**
     * The adapter is built around this same list instance, so it must only be cleared or appended
     * to, never reassigned, or the adapter would keep showing the old list.
     */
    private List<HomeWorkBean> homeWorkBeanList = new ArrayList<>();
    /**
     * Holds the classes from loadClassData in server order; drop-down positions are used directly
     * as indexes into it.
     */
    private List<UserClassBean> classBeen = new ArrayList<>();
    private HomeWorkListAdapter homeWorkListAdapter;

    /**
     * Raw ListView position of the last tapped row, header included; the item menu subtracts one
     * to index homeWorkBeanList.
     */
    private int currentClickItem = 0;
    /**
     * Stays null until loadClassData finds at least one class, and is sent with every homework
     * request.
     */
    private String classId;
    protected static final int pageSize = 10;
    /**
     * Static, so the page counter is shared by every instance of this fragment; onRefreshBegin
     * resets it to 1 and onLoadMore increments it before each request.
     */
    protected static int currentPage = 1;
    /**
     * Cursor sent with each page request: the homework id of the last item currently held, or
     * empty after a refresh or class switch.
     */
    private String lastId;

    public static final int AUTO_REFRESH_TAG = 4234;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMsg can fire while the view is
        // gone, between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The service and dialog are created per view, so both are ready before loadClassData runs
        // at the end of this method.
        service = HomeWorkManager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
        View rootView = View.inflate(getActivity(), R.layout.frag_home_work, null);
        ButterKnife.bind(this,rootView);

        // 头布局
        View headerView = View.inflate(getActivity(), R.layout.home_work_header_teacher, null);
        ViewHeaderBinder viewHeaderBinder = new ViewHeaderBinder(headerView);
        // The header takes ListView position 0, which is why the item click listener ignores
        // position 0 and shifts every other position by one.
        list.addHeaderView(headerView);
        // 为listview加入适配器
        homeWorkListAdapter = new HomeWorkListAdapter(getActivity(), homeWorkBeanList);
        list.setAdapter(homeWorkListAdapter);
        list.setDividerHeight(10);

        list.setOnItemClickListener(onItemClickListener);
        // This fragment is both the pull-to-refresh handler and, through PtrLoadMoreConfig, the
        // load-more handler.
        ptrFrame.setPtrHandler(this);
        // 给加载更多配置
        new PtrLoadMoreConfig(getActivity(),loadMoreContainer).config(this);

        // 图片自适应高度
        int[] pars = CommonUtils.calPhotoParsByRes(getActivity(), R.mipmap.home_work_header_teacher_pic);
        // Scales the picture to screen width while keeping its aspect ratio: a 750x300 resource on
        // a 1080-pixel-wide screen gives 300*1080/750 = 432.
        int fillHeight = (pars[1]) * MyApplication.screenWidth / pars[0];
        Picasso.with(getActivity()).load(R.mipmap.home_work_header_teacher_pic).resize(MyApplication.screenWidth, fillHeight).into(viewHeaderBinder.ivHeaderPic);

        // 设置作业文字要设置的高度
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured with UNSPECIFIED specs because the text view is not laid out yet, so
        // getMeasuredHeight would otherwise be 0.
        viewHeaderBinder.tvSetHomework.measure(width, height);
        int measuredHeight = viewHeaderBinder.tvSetHomework.getMeasuredHeight();
        // Places the button 20 pixels above the picture's bottom edge; with fillHeight 432 and a
        // measured height of 60, Y becomes 352.
        viewHeaderBinder.tvSetHomework.setY(fillHeight-measuredHeight - 20);

        viewHeaderBinder.tvSetHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(getActivity(), getFragmentManager())
						.setCancelButtonTitle("取消")
						.setOtherButtonTitles("自定义布置作业", "题库选择作业")
						.setCancelableOnTouchOutside(true).setListener(HomeWorkTeacherFrag.this).show();
            }
        });

        // 设置下拉菜单加入头布局
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dropMenu = new DropMenu(getActivity());
        dropMenu.addDropMenuListener(this);
        rlHeaderContainer.addView(dropMenu,layoutParams);

        // 列表下拉刷新帮助类
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame,loadMoreContainer,pageSize);

        // 加载班级数据
        loadClassData();

        return rootView;
    }

    /**
     * 加载班级数据
     */
    private void loadClassData(){
        loadingDialog.loadingStart("加载班级数据...");
        // Requests the logged-in user's classes. Success and failure arrive in the two callbacks
        // below, and only a success with at least one class moves on to the homework list.
        Observable<ComRepoWrapper<List<UserClassBean>>> userClassesObservable = service.getUserClasses("Api", "OnlineHomework", "getUserClasses", MyApplication.AccountManager.getLOGIN_NAME());
        new CommonSubscriber<ComRepoWrapper<List<UserClassBean>>>(userClassesObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载班级数据出错!");
                CommonUtils.showShortToast(getActivity(),"加载班级数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<UserClassBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // A non-zero code is a server-side failure; its message is shown and the list is
                // not loaded.
                if(code != 0){
                    CommonUtils.showShortToast(getActivity(),msg);
                    loadingDialog.loadingError(msg);
                    return;
                }
                List<UserClassBean> userClassBeen = listComRepoWrapper.getData();
                List<String> headerList = new ArrayList<>();
                List<String> childList = new ArrayList<String>();
                // Splits names for the drop-down: the first class becomes the header and all
                // others form one child group. For classes A, B, C that gives header [A] and
                // children [[B, C]].
                for(int i = 0;i < userClassBeen.size();i ++){
                    UserClassBean userClassBean = userClassBeen.get(i);
                    // 名字显示到下拉菜单
                    if (i==0){
                        headerList.add(userClassBean.getClassName());
                    }else {
                        childList.add(userClassBean.getClassName());
                    }
                }
                List<List<String>> allChildList = new ArrayList<List<String>>();
                allChildList.add(childList);
                dropMenu.fillData(headerList,allChildList);
                if(userClassBeen.size() < 1){
                    loadingDialog.loadingComplete("没有班级数据！");
                    CommonUtils.showShortToast(getActivity(),"没有班级数据!");
                }else{
                    classBeen.addAll(userClassBeen);
                    // The first class is loaded by default, matching the name shown in the
                    // drop-down header.
                    classId = userClassBeen.get(0).getId();
                    autoRefresh();
                    loadingDialog.loadingComplete("加载班级数据完成!");
                }
            }
        }.execute();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * 选择作业类型点击的监听
     * @param actionSheet
     * @param index
     * @param text
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        Tag tag = new Tag();
        switch (index){
            // Key 7 tells HomeWorkCommonActivity which screen to show; the question-bank branch
            // passes an empty Tag.
            case 0: //自定义布置作业
                // 去作业通用界面
                tag.setKey(7);
                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);
                break;
            case 1: // 题库选择作业
                CommonUtils.goTo(getActivity(), SetHomeWorkActivity.class,tag);
                break;
        }
    }

    @Override
    public void onHeaderTitleClick(int index, String title) {

    }

    /**
     * 下拉切换班级
     * @param position
     * @param content
     */
    @Override
    public void onItemClick(int position, String content) {
        // Clearing the cursor makes the new class start from its first page; autoRefresh then
        // calls onRefreshBegin, which also resets the page and clears old rows.
        lastId = "";
        classId = classBeen.get(position).getId();
        autoRefresh();
    }

    // 下拉刷新回调开始===========================================================
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may only start when the list is scrolled to its top, so an upward scroll is not
        // taken as a pull.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        lastId = "";
        currentPage = 1;
        // Rows are cleared and the adapter is notified before the request, so the old class's
        // items disappear at once rather than after the response.
        clearList();
        refreshList();
        loadHomeWorkListData(); // 加载作业数据
    }

    /**
     * 加载更多
     * @param loadMoreContainer
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        currentPage ++;
        loadHomeWorkListData(); // 加载作业数据
    }

    /**
     * 加载作业数据
     */
    private void loadHomeWorkListData(){
        // Page size, page number and lastId are all sent, so both the page counter and the cursor
        // must be current before each call.
        Observable<ComRepoWrapper<List<HomeWorkBean>>> HomeWorkObservable = service.homeworkList("Api", "OnlineHomework", "homeworkList", MyApplication.AccountManager.getLOGIN_NAME(), classId, String.valueOf(pageSize), String.valueOf(currentPage), lastId);
        new CommonSubscriber<ComRepoWrapper<List<HomeWorkBean>>>(HomeWorkObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                listPtrCallBackHandler.handlerError(-1,"加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<HomeWorkBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                if(code != 0){
                    listPtrCallBackHandler.handlerError(code, msg);
                    return;
                }
                List<HomeWorkBean> courseListTemp = listComRepoWrapper.getData();
                Iterator<HomeWorkBean> iterator = courseListTemp.iterator();
                // Drops items whose homework id is -1001 or whose class id is null; the iterator's
                // remove is used so the list can shrink during the loop.
                while(iterator.hasNext()){
                    HomeWorkBean homeWorkBean = iterator.next();
                    // 去掉自定义的外接作业
                    boolean isCustomBeHomework = false;
                    if(-1001 == homeWorkBean.getHomeworkId()){
                        isCustomBeHomework = true;
                    }
                    if(isCustomBeHomework || homeWorkBean.getClassId() == null){
                        iterator.remove();
                    }
                }
                // Receives the filtered list, so its size can be below what the server returned
                // for this page.
                listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp,currentPage);
                // 加入全局列表
                ptrFrame.refreshComplete();
                // Appends instead of replacing, which is correct for load-more because
                // onRefreshBegin already emptied the list for page 1.
                homeWorkBeanList.addAll(courseListTemp);
                int size = homeWorkBeanList.size();
                if(size > 0){
                    // Advances the cursor to the id of the last row held; if the list is empty,
                    // the previous lastId is kept.
                    lastId = String.valueOf(homeWorkBeanList.get(size - 1).getHomeworkId());
                }
                refreshList();
            }
        }.execute();
    }

    protected void autoRefresh(){
        // Posting with zero delay defers the call to a later main-thread message, so it also works
        // when called mid-callback or from an EventBus thread. PtrFrameLayout then runs the
        // refresh animation and calls onRefreshBegin.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true,500);
            }
        },0);
    }

    // 下拉刷新回调结束===========================================================

    public void clearList(){
        homeWorkBeanList.clear();
    }
    public void refreshList(){
        homeWorkListAdapter.notifyDataSetChanged(); // 刷新列表
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header view and has no homework behind it.
            if(position == 0) return;
            // 当前点击的位置 这个位置要减去头部
            currentClickItem = position;
            // 弹出菜单：作业详情或作业报告
            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("作业报告","作业详情")
                    .setCancelableOnTouchOutside(true)
                    .setListener(itemActionSheetListener).show();
        }
    };

    ActionSheet.ActionSheetListener itemActionSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            Tag tag = new Tag();
            // Converts the stored ListView position back to a data index: the first homework row,
            // at position 1, maps to index 0.
            HomeWorkBean homeWorkBean = homeWorkBeanList.get(currentClickItem - 1);
            switch (index){
                case 0: // 作业报告
                    tag.setKey(10);
                    tag.setObj(homeWorkBean);
                    CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);
                    break;
                case 1: // 作业详情
                    // Types 1 and 2 open with key 14 and type 3 with key 13; any other type leaves
                    // this menu without navigating.
                    switch (homeWorkBean.getType()){
                        case 1:
                        case 2:
                            tag.setKey(14);
                            tag.setObj(homeWorkBean);
                            CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);
                            break;
                        case 3: // 跳转外接作业格式
                            tag.setKey(13);
                            tag.setObj(homeWorkBean);
                            CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class,tag);
                            break;
                    }
                    break;

            }
        }
    };

    /**
     * 栏目里所展示的控件绑定
     */
    class ViewHeaderBinder{
        @BindView(R.id.iv_header_pic)
        ImageView ivHeaderPic;
        @BindView(R.id.tv_set_homework)
        TextView tvSetHomework;

        /**
         * Binds the header layout's picture and button, which live outside the fragment's root
         * view and so need their own ButterKnife binding.
         */
        ViewHeaderBinder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * POSTING runs this on the poster's thread; autoRefresh posts its work to the frame, so UI
     * changes still reach the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag){
        int key = tag.getKey();
        switch (key){
            // Keys 17 and AUTO_REFRESH_TAG both reload the current class from page 1; any other
            // key is ignored.
            case 17:
                autoRefresh();
                break;
            case AUTO_REFRESH_TAG:
                autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
