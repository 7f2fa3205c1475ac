/*
 * Lists a student's homework with filters for subject and commit status, pull-to-refresh and
 * paging. On view creation it loads the user's subjects, puts their names in the subject column of
 * a DropMenu, and then starts a refresh. Each refresh or filter pick resets the paging cursor,
 * clears the list and requests a page from HomeWorkService. Pages are chained by lastId, the
 * homeworkId of the last kept item, and by currentPage, which is static and so shared by every
 * instance. EventBus Tags with key 21 also trigger a refresh, and tapping an entry opens
 * HomeWorkCommonActivity with a Tag whose key depends on the entry.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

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
import com.ixnolia.yxcloud.common.utils.SerializableUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.dropmenu.DropMenu;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.homework.adapter.HomeWorkListAdapter;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.SubjectBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;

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
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeWorkStudentFrag extends Fragment implements DropMenu.DropMenuListener, PtrHandler, LoadMoreHandler {

    protected static final int pageSize = 10;
    /**
     * Starts at 1. onRefreshBegin resets it to 1 and each onLoadMore adds one before its request,
     * so the second page reports 2.
     */
    protected static int currentPage = 1;

    @BindView(R.id.rl_header_container)
    RelativeLayout rlHeaderContainer;

    @BindView(R.id.list)
    ListView list;
    private HomeWorkListAdapter homeWorkListAdapter;

    private List<HomeWorkBean> homeWorkBeanList = new ArrayList<>();
    private DropMenu dropMenu;
    /**
     * Index of the DropMenu column last tapped: 0 for subject, 1 for status. onItemClick uses it
     * to decide which filter a picked row changes.
     */
    private int currentClickItem;


    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);
        // Read here because loadHomeWorkListData takes the class id from this cached login's user
        // data.
        loginBean = (LoginBean) SerializableUtils.getObj(getActivity(), "login.cache");

    }

    /**
     * Paging cursor sent with each request; it is reset to empty whenever the list restarts from
     * the first page.
     */
    private String lastId;
    /**
     * Value sent when row 0 of the subject column is picked, and the starting value before any
     * pick.
     */
    private String subjectId = "-1";
    /**
     * Set to the picked status row index as a string, so row 1 gives "1".
     */
    private String commitStatus = "0";
    /**
     * Same list object the DropMenu gets as its first column, so appending names and calling
     * notifyDataSetChanged updates the menu.
     */
    private List<String> subjectList = new ArrayList<>();
    /**
     * Beans behind the subject names, kept so that a picked row can be turned into a subject code.
     */
    private List<SubjectBean> subjectBeen = new ArrayList<>();

    private HomeWorkService service;
    private LoginBean loginBean;

    //loadingDialog
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        service = HomeWorkManager.getInstance().getService();

        loadingDialog = new LoadingDialog(getActivity());

        View rootView = View.inflate(getActivity(), R.layout.frag_home_work, null);
        // Must run before the bound views are used below, since they are null until ButterKnife
        // fills them.
        ButterKnife.bind(this, rootView);
        View headerView = View.inflate(getActivity(), R.layout.home_work_header_stu, null);
        ViewHeaderBinder viewHeaderBinder = new ViewHeaderBinder(headerView);
        // The header takes list position 0 and shifts every entry down by one, which is why the
        // click listener skips 0 and reads position - 1.
        list.addHeaderView(headerView);

        //listView数据填充
        homeWorkListAdapter = new HomeWorkListAdapter(getActivity(), homeWorkBeanList);
        list.setAdapter(homeWorkListAdapter);
        list.setDividerHeight(10);
        list.setOnItemClickListener(onItemClickListener);
        ptrFrame.setPtrHandler(this);
        PtrLoadMoreConfig ptrLoadMoreConfig = new PtrLoadMoreConfig(getActivity(), loadMoreContainer);
        ptrLoadMoreConfig.config(this);

        //header加载图片
        int[] pars = CommonUtils.calPhotoParsByRes(getActivity(), R.mipmap.home_work_header_stu_pic);
        // Scales the picture's height to keep its aspect ratio at full screen width, e.g. a
        // 750x300 image on a 1080-pixel screen gives 300*1080/750 = 432. Multiplying before
        // dividing keeps integer division from losing precision.
        int fillHeight = pars[1] * MyApplication.screenWidth / pars[0];
        Picasso.with(getActivity()).load(R.mipmap.home_work_header_stu_pic).resize(MyApplication.screenWidth, fillHeight).into(viewHeaderBinder.ivHeaderPic);

        //下拉框
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropMenu = new DropMenu(getActivity());
        dropMenu.addDropMenuListener(this);

        List<String> titles = new ArrayList<>();
        titles.add("全部学科");
        titles.add("全部状态");

        List<List<String>> childrenList = new ArrayList<>();
        List<String> statusList = new ArrayList<>();
        statusList.add("已提交");
        statusList.add("未提交");

        childrenList.add(subjectList);
        childrenList.add(statusList);

        dropMenu.fillData(titles, childrenList);
        rlHeaderContainer.addView(dropMenu, layoutParams);

        // Created before getUserSubjects because a successful subject load starts a refresh whose
        // result goes through this handler. The 10 is the same count as pageSize.
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, 10);

        getUserSubjects();


        return rootView;
    }

    /**
     * Requests the subjects on a new thread and handles the reply on the main thread. On code 0 it
     * refills subjectBeen, appends the names to subjectList, updates the menu and starts the first
     * list refresh. A non-zero code or an error only shows a failure message, and no list refresh
     * starts.
     */
    private void getUserSubjects() {


        //开启加载对话框
        loadingDialog.loadingStart("加载学科数据...");


        Observable<ComRepoWrapper<List<SubjectBean>>> userSubjectsObservable = service.getUserSubjects("Api", "OnlineHomework", "getUserSubjects", MyApplication.AccountManager.getLOGIN_NAME());
        userSubjectsObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComRepoWrapper<List<SubjectBean>>>() {
            @Override
            public void call(ComRepoWrapper<List<SubjectBean>> subjectBeanListWrapper) {
                int code = subjectBeanListWrapper.getCode();
                String msg = subjectBeanListWrapper.getMsg();
                if (code != 0) {
                    loadingDialog.loadingError("加载学科数据出错!");
                    return;
                }

                List<SubjectBean> data = subjectBeanListWrapper.getData();


                subjectBeen.clear();
                subjectBeen.addAll(data);

                for (SubjectBean subjectBean : data) {
                    String name = subjectBean.getName();
                    subjectList.add(name);
                }

                dropMenu.notifyDataSetChanged();

                autoRefresh();


                loadingDialog.loadingComplete("加载成功!");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loadingDialog.loadingError("加载学科数据出错!");

            }
        });


    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header image row, which opens nothing.
            if (position != 0) {
                HomeWorkBean homeWorkBean = homeWorkBeanList.get(position - 1);
                int type = homeWorkBean.getType();
                int commitType = homeWorkBean.getCommitType();
                Tag tag = new Tag();
                // The key comes from commitType, then type: commitType 1 with type 1, 2 or 3 gives
                // 23, 20 or 19, and commitType 2 gives 18 whatever the type. Any other pair leaves
                // the key unset before the activity is opened.
                switch (commitType) {
                    case 1:
                        switch (type) {
                            case 1:
                                tag.setKey(23);
                                break;
                            case 2:
                                tag.setKey(20);
                                break;
                            case 3:
                                tag.setKey(19);
                                break;

                        }
                        break;
                    case 2:
                        tag.setKey(18);
                        break;
                }
                tag.setObj(homeWorkBean);
                CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
            }

        }
    };


    class ViewHeaderBinder {
        @BindView(R.id.iv_header_pic)
        ImageView ivHeaderPic; //头部图片

        ViewHeaderBinder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onHeaderTitleClick(int index, String title) {
        currentClickItem = index;
    }

    @Override
    public void onItemClick(int position, String content) {

        // Row 0 of the subject column clears the subject filter. Other subject rows map to
        // subjectBeen at position - 1, so row 2 picks the second subject's code. A status row sets
        // commitStatus to its index. Every pick ends in a refresh.
        if (currentClickItem == 0 && position == 0) {
            subjectId = "-1";
            autoRefresh();
        } else {

            switch (currentClickItem) {
                case 0:
                    lastId = "";
                    subjectId = subjectBeen.get(position - 1).getCode();
                    break;
                case 1:
                    commitStatus = String.valueOf(position);
                    break;
            }
            autoRefresh();
        }


    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the ListView rather than the passed content view, so a pull starts a refresh only
        // when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets the cursor and page and empties the adapter's list before the request, so the new
        // page does not append to old data.
        lastId = "";
        currentPage = 1;
        clearList();
        refreshList();
        loadHomeWorkListData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Increments before loading, so the page number passed to handlerComplete is the one being
        // fetched. lastId stays as the previous page left it.
        currentPage++;
        loadHomeWorkListData();
    }

    private void loadHomeWorkListData() {

        LoginBean.CyuserBean.UserExtQXPTBean userExtQXPT = loginBean.getCyuser().getUserExtQXPT();
        // deptId is parsed as a JSON object holding classId. A parse failure reports an error
        // through the handler and sends no request.
        String deptId = userExtQXPT == null ? "" : userExtQXPT.getDeptId();
        JSONObject deptJsonObject = null;
        try {
            deptJsonObject = new JSONObject(deptId);
        } catch (JSONException e) {
            e.printStackTrace();
            listPtrCallBackHandler.handlerError(-1, "加载出错!");
            return;
        }
        // optString returns an empty string when the key is missing, so the request still goes out
        // with an empty class id.
        String classId = deptJsonObject.optString("classId");

        // Filters and paging are all sent as strings: commitStatus, subjectId, pageSize as "10",
        // and lastId.
        Observable<ComRepoWrapper<List<HomeWorkBean>>> HomeWorkObservable = service.homeworkList("Api", "OnlineHomework", "homeworkList", MyApplication.AccountManager.getLOGIN_NAME(), classId, commitStatus, subjectId, String.valueOf(pageSize), lastId);
        new CommonSubscriber<ComRepoWrapper<List<HomeWorkBean>>>(HomeWorkObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }


            @Override
            protected void completedCallBack(ComRepoWrapper<List<HomeWorkBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // A non-zero code goes to the handler with the server message, and the list is
                // left unchanged.
                if (code != 0) {
                    listPtrCallBackHandler.handlerError(code, msg);
                    return;
                }

                List<HomeWorkBean> courseListTemp = listComRepoWrapper.getData();

                //将假数据从数据队列中剔除掉
                Iterator<HomeWorkBean> iterator = courseListTemp.iterator();
                while (iterator.hasNext()) {
                    HomeWorkBean homeWorkBean = iterator.next();
                    boolean isFalseData = -1001 == homeWorkBean.getHomeworkId();
                    if (isFalseData || (homeWorkBean.getClassId() == null)) {
                        iterator.remove();
                    }
                }

                // The handler receives the filtered list, not the raw page, together with
                // currentPage.
                listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                ptrFrame.refreshComplete();

                homeWorkBeanList.addAll(courseListTemp);
                int size = homeWorkBeanList.size();
                if (size > 0) {
                    // lastId becomes the last kept item's homeworkId, e.g. 57 becomes "57". An
                    // empty list keeps the previous value.
                    lastId = String.valueOf(homeWorkBeanList.get(size - 1).getHomeworkId());
                }

                refreshList();
            }

        }.execute();
    }

    protected PtrCallBackHandler listPtrCallBackHandler;

    /**
     * POSTING runs this on whatever thread posts the Tag. Key 21 triggers a refresh, and other
     * keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {

        int key = tag.getKey();
        switch (key) {
            case 21:
                autoRefresh();
                break;
        }

    }

    protected void autoRefresh() {
        // Posting with no delay queues the call on the frame's message queue, so it runs after the
        // current work. autoRefresh(true, 500) then shows the refresh header and leads to
        // onRefreshBegin.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true, 500);
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    public void clearList() {
        homeWorkBeanList.clear();
    }

    public void refreshList() {
        homeWorkListAdapter.notifyDataSetChanged();
    }
}
