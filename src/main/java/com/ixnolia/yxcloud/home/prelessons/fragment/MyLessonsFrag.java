/*
 * Shows the signed-in account's own lessons in a pull-to-refresh list that loads more pages as the
 * user scrolls, and lets the user create, edit or delete a lesson. Every refresh resets the page
 * counter to 1, clears the list and loads one page through loadData; each load-more advances the
 * counter and appends the next page. Tapping a row opens an action sheet whose button index
 * chooses edit or delete. A successful delete, and events carrying the creator or modify
 * fragments, arrive through EventBus and re-run autoRefresh, so the list is rebuilt from the
 * server instead of being edited in place.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.EmptyViewSet;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.prelessons.adapter.MyLeAdapter;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonListBean;
import com.ixnolia.yxcloud.home.prelessons.bean.LessonsBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 自己建的课
 */
public class MyLessonsFrag extends Fragment implements ActionSheet.ActionSheetListener,PtrHandler,LoadMoreHandler {
    /**
     * Inner result message the server returns when the lesson still has teaching plans; delLesson
     * compares against it to refuse the delete.
     */
    public static final String MSG_HAS_TEACH_PLAN = "hava.teachplan";
    public static final int INDEX = 1;
    @BindView(R.id.tv_my_lessons_create)
    TextView tvMyLessonsCreate;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.ll_my_lessons_item_content)
    LinearLayout llContent;
    @BindView(R.id.lv_my_lessons)
    ListView lvMyLessons;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private LoadingDialog loadingDialog;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so the
     * adapter built in onViewCreated keeps seeing the same object.
     */
    private List<LessonListBean> lessonsList = new ArrayList<>();
    private MyLeAdapter myLessonsAdapter;

    //当前点击item的label
    private int currentClickItem = 0;

    private PreLesson_Service service;

    //每页条目数量
    protected static final int pageSize = 10;
    //当前页
    protected static int currentPage = 1;

    /**
     * Built only in onViewCreated, so the load callbacks assume the view already exists.
     */
    private PtrCallBackHandler listPtrCallBackHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the three receiveMessage handlers stay live
        // for the fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        MyLogUtils.e(this,"onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtils.e(this,"onCreateView");
        View view = View.inflate(getActivity(), R.layout.view_prelessons_my_lessons, null);
        // Binding must run before onViewCreated, which uses every bound view.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogUtils.e(this,"onViewCreated");

        myLessonsAdapter = new MyLeAdapter(getActivity(), lessonsList);

        lvMyLessons.setAdapter(myLessonsAdapter);
        lvMyLessons.setOnItemClickListener(onItemClickListener);

        // The fragment is both the refresh handler and the load-more handler; the page size given
        // here is the same one sent with each request.
        ptrFrame.setPtrHandler(this);
        new PtrLoadMoreConfig(getActivity(),loadMoreContainer).config(this);
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame,loadMoreContainer,pageSize);
        EmptyViewSet.setEmptyView(lvMyLessons, getActivity());

        loadingDialog = new LoadingDialog(getActivity());
        service = PreLesson_Manager.getInstance().getService();

        // The first load comes from this automatic refresh, which leads to onRefreshBegin, not
        // from a direct loadData call.
        autoRefresh();
    }


    @OnClick(R.id.tv_my_lessons_create)
    public void createLessons() {
        //跳转创建课的界面
        Tag tag = new Tag();
        // PreLeCommonActivity receives a Tag; key 0 is the value used here, while the edit path
        // sends 5 together with the lesson.
        tag.setKey(0);

        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class,tag);
    }

    private void loadData() {
        // Page and size are sent as strings; currentPage is static, so every instance of this
        // fragment shares one counter.
        Observable<ComRepoWrapper<LessonsBean>> myLessonListObservable =
                service.getMyLessonList("mobilelesson.service", "getMyLessonList", MyApplication.AccountManager.getCY_UID(), String.valueOf(currentPage),String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<LessonsBean>>(myLessonListObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                int code = -1;
                // Rolls back the increment made by onLoadMore so the same page is asked for again:
                // a failed load of page 3 leaves the counter at 2, and the next load-more asks for
                // 3 again. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(code,"加载出错!");
            }
            @Override
            protected void completedCallBack(ComRepoWrapper<LessonsBean> lessonsBeanComRepoWrapper) {
                int code = lessonsBeanComRepoWrapper.getCode();
                String msg = lessonsBeanComRepoWrapper.getMsg();
                List<LessonListBean> courseListTemp = lessonsBeanComRepoWrapper.getData().getMyLessonList().getDatalist();

                // The raw page number is passed along so the handler can tell a first page from a
                // later one.
                listPtrCallBackHandler.handlerComplete(code,msg,courseListTemp,currentPage);

                //处理刷新and加载完成的状态
                ptrFrame.refreshComplete();

                // Rows are appended, never replaced; a fresh start depends on onRefreshBegin
                // having cleared the list first.
                lessonsList.addAll(courseListTemp);

                refreshList();
            }
        }.execute();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        //标题项直接返回
        if (index == 0) return;
        // Uses the position saved by the item click, because the sheet callback only receives the
        // button index: 0 is the title row, 1 is edit, 2 is delete.
        LessonListBean itemBean = lessonsList.get(currentClickItem);
        switch (index) {
            case 1: {
                //修改课程信息
                Tag tag = new Tag();
                tag.setKey(5);
                tag.setObj(itemBean);
                //跳转界面
                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class,tag);
                break;
            }
            case 2: {
                //删除该课程
                delLesson(itemBean);
                break;
            }
        }
    }

    /**
     * The list is not changed here; the refresh after a successful delete comes from the posted
     * event handled by receiveMessage_2.
     */
    public void delLesson(LessonListBean datalistBean) {
        //删除该课程
        loadingDialog.loadingStart("正在删除...");

        Observable<ResponseBody> delLessonObservable =
                service.delLesson("mobilelesson.service", "doDelLesson", MyApplication.AccountManager.getCY_UID(), String.valueOf(datalistBean.getId()));
        new CommonSubscriber<ResponseBody>(delLessonObservable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("删除出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is parsed by hand rather than as a typed wrapper, because the real
                    // outcome sits in data.result.msg.
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code == 0) {
                        String msgInner = repo.optJSONObject("data").optJSONObject("result").optString("msg");
                        // A code of 0 is not enough on its own; the inner message can still mean
                        // the delete was refused.
                        if (MSG_HAS_TEACH_PLAN.equals(msgInner)) {
                            loadingDialog.loadingError("该课程下有教学计划不能删除");
                        } else {
                            //通知别的界面已经被删除
                            EventBus.getDefault().post(MyLessonsFrag.this);
                            loadingDialog.loadingComplete(msgInner);
                        }
                    } else {
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException | IOException e) {
                    // A parse or read failure only prints the trace, so the loading dialog gets
                    // neither a success nor an error call.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public void clearList() {
        lessonsList.clear();
    }

    public void refreshList() {
        myLessonsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the list view rather than the given content view, so a pull only starts once the
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvMyLessons, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset and clear happen before the request, so the emptied list is shown while the first
        // page is loading.
        currentPage = 1;
        clearList();
        refreshList();
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The counter is advanced before the request; errorCallBack undoes this if the load fails.
        currentPage++;
        loadData();
    }

    //点击条目弹出操作菜单
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Kept in a field for onOtherButtonClick; the list can change between the click and
            // the button press if a refresh runs meanwhile.
            currentClickItem = position;
            String title = lessonsList.get(position).getTitle();
            // The lesson title takes the first slot, index 0, which onOtherButtonClick ignores, so
            // it acts only as a heading.
            ActionSheet.createBuilder(getActivity(), getActivity().getFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles(title, "修改", "删除")
                    .setCancelableOnTouchOutside(true)
                    .setListener(MyLessonsFrag.this).show();
        }
    };

    protected void autoRefresh(){
        // A 100 ms delay on the frame's message queue gives the layout time to settle before the
        // refresh header is shown.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 订阅者在 POSTING ( threadMode = ThreadMode.POSTING )线程中处理事件,会阻塞发布线程*/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(LessonsCreatorFrag lessonsCreatorFrag) {
        // Runs on whatever thread posted the event, and only queues a delayed refresh, so it
        // returns quickly.
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage_1(LessonsModifyFrag lessonsModifyFrag) {
        autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage_2(MyLessonsFrag myLessonsFrag) {
        autoRefresh();
    }

}
