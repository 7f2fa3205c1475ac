/*
 * A fragment that shows a paged, pull-to-refresh list of teaching plans for one school year, under
 * a header with calendar, create-plan and year-picker actions. The path is: onViewCreated wires
 * the views and calls autoRefresh; the refresh reaches onRefreshBegin, which resets the page and
 * calls loadWebData; onLoadMore asks for the next page; each response is appended to teachPlanList
 * and the adapter is notified. Tapping a row opens an action sheet to view, modify or delete that
 * plan. A successful delete posts a MsgBean on EventBus, and receiveMessage here reloads the list.
 * currentPage is static, so every instance of this class shares it.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.MsgBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.net.PtrCallBackHandler;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.common.widget.ptr_utils.PtrLoadMoreConfig;
import com.ixnolia.yxcloud.home.prelessons.adapter.TeachPlanAdapter;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.ModifyTeachPlanDialog;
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

public class TeachPlanFrag extends Fragment implements PtrHandler, LoadMoreHandler, ActionSheet.ActionSheetListener {
    public static final int INDEX = 2;
    /**
     * Used both as the page size sent with each list request and as the page size handed to
     * PtrCallBackHandler.
     */
    protected static final int pageSize = 10;
    /**
     * Page number starting at 1 for the next list request; onRefreshBegin resets it, onLoadMore
     * raises it and a failed load lowers it again.
     */
    protected static int currentPage = 1;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.list)
    ListView list;
    private TeachPlanHeadBinder teachPlanHeadBinder;


    private TeachPlanAdapter teachPlanAdapter;
    private List<TeachPlanBean.TeachPlanListBean.DatalistBean> teachPlanList = new ArrayList<>();

    private int calendarYear;
    private String[] yearsArray;
    private PtrCallBackHandler listPtrCallBackHandler;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    /**
     * Index into teachPlanList of the row last tapped, or -1 before any tap; onOtherButtonClick
     * reads it.
     */
    private int currentClickItem = -1;


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header view added in onViewCreated, so data rows are offset by
            // one: tapping position 3 selects teachPlanList index 2.
            if (position != 0) {
                currentClickItem = position - 1;
                // The order of the other button titles fixes the index passed to
                // onOtherButtonClick: 0 view, 1 modify, 2 delete.
                ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("查看", "修改", "删除").setCancelableOnTouchOutside(true).setListener(TeachPlanFrag.this).show();
            }
        }
    };
    private List<Integer> years;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        MyLogUtils.e(this, "onCreate");
        calendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
        years = new ArrayList<>();
        yearsArray = new String[5];
        // Builds five year labels, newest first, with a parallel list of start years: if
        // calendarYear is Y, entry i is "(Y-i)-(Y-i+1)学年" and years[i] is Y-i, so the picker can
        // map a choice back to a year.
        for (int i = 0; i < 5; i++) {
            int leftYear = calendarYear - i;
            yearsArray[i] = leftYear + "-" + (leftYear + 1) + "学年";
            years.add(leftYear);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtils.e(this, "onCreateView");
        View view = View.inflate(getActivity(), R.layout.common_ptr_list, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogUtils.e(this, "onViewCreated");
        View headerView = View.inflate(getActivity(), R.layout.view_teach_plan_header, null);
        teachPlanHeadBinder = new TeachPlanHeadBinder(headerView);
        // The title starts on entry 0, which matches the initial calendarYear.
        teachPlanHeadBinder.tvCalendarTitle.setText(yearsArray[0] + "教学校历");
        ptrFrame.setPtrHandler(this);
        PtrLoadMoreConfig ptrLoadMoreConfig = new PtrLoadMoreConfig(getActivity(), loadMoreContainer);
        ptrLoadMoreConfig.config(this);
        teachPlanAdapter = new TeachPlanAdapter(getActivity(), teachPlanList);
        list.setAdapter(teachPlanAdapter);
        list.addHeaderView(headerView);
        // Result handling goes through this handler, which holds the pull frame, the load-more
        // container and the page size.
        listPtrCallBackHandler = new PtrCallBackHandler(ptrFrame, loadMoreContainer, pageSize);
        list.setOnItemClickListener(onItemClickListener);
        service = PreLesson_Manager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
        // Starts the first load; the request itself is made in onRefreshBegin once the frame
        // begins refreshing.
        autoRefresh();

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {

        // The row comes from currentClickItem, which the item click listener set before showing
        // the sheet.
        TeachPlanBean.TeachPlanListBean.DatalistBean teachPlanBean = teachPlanList.get(currentClickItem);
        TeachPlanTransferBean teachPlanTransferBean = new TeachPlanTransferBean();
        teachPlanTransferBean.setIsWrite(teachPlanBean.getIsWrite());
        teachPlanTransferBean.setTeachPlanId(teachPlanBean.getId());
        // The term string must hold an integer, or Integer.parseInt throws NumberFormatException.
        teachPlanTransferBean.setTermId(Integer.parseInt(teachPlanBean.getTerm()));
        teachPlanTransferBean.setTeachPlanTitle(teachPlanBean.getTitle());
        Tag tag = new Tag();
        switch (index) {
            case 0:
                //查看
                tag.setKey(7);
                tag.setObj(teachPlanTransferBean);
                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                break;
            // Plans with status 1, or with a writeFlag other than 1, open the edit screen (key 6,
            // attach object 1); all other plans open ModifyTeachPlanDialog.
            case 1:
                //修改
                if (teachPlanBean.getStatus() == 1 || teachPlanBean.getWriteFlag() != 1) {
                    //跳转PreLeCommonActivity
                    tag.setKey(6);
                    tag.setObj(teachPlanTransferBean);
                    tag.setAttachObject(1);
                    CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                } else {
                    //跳转dialog
                    new ModifyTeachPlanDialog(getActivity(), teachPlanBean).show();

                }
                break;
            // Deletion only sends the request; the list is reloaded later through the MsgBean
            // event.
            case 2:
                //删除
                doDelTeachPlan(String.valueOf(teachPlanBean.getId()));
                break;

        }
    }

    /**
     * Sends a delete request behind a loading dialog and reads the raw JSON. Success needs both a
     * top-level code of 0 and data.result.status of 1. Only then does it post a MsgBean, which
     * makes receiveMessage reload the list. A non-zero code shows the outer msg, and an inner
     * status other than 1 shows data.result.msg as the error.
     */
    public void doDelTeachPlan(String teachPlanId) {
        loadingDialog.loadingStart("删除教学计划...");
        Observable<ResponseBody> doDelTeachPlanObservable = service.doDelTeachPlan("mobilelesson.service", "doDelTeachPlan", teachPlanId);
        new CommonSubscriber<ResponseBody>(doDelTeachPlanObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("删除出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    JSONObject repo = new JSONObject(responseBody.string());
                    int code = repo.optInt("code");
                    String msg = repo.optString("msg");
                    if (code == 0) {
                        JSONObject result = repo.optJSONObject("data").optJSONObject("result");
                        String innerMsg = result.optString("msg");
                        if (result.optInt("status") == 1) {
                            loadingDialog.loadingComplete(innerMsg);
                            EventBus.getDefault().post(new MsgBean());
                        } else {
                            loadingDialog.loadingError(innerMsg);
                        }

                    } else {
                        loadingDialog.loadingError(msg);
                    }

                } catch (JSONException | IOException e) {
                    // Parse or read failures are only printed; the dialog gets no error message on
                    // this path.
                    e.printStackTrace();
                }


            }
        }.execute();
    }




    /**
     * Requests page currentPage of size pageSize for the current account and the selected
     * calendarYear. It works only after onViewCreated has set service and the list handler.
     */
    public void loadWebData() {
        Observable<ComRepoWrapper<TeachPlanBean>> teachPlanListObservable = service.getTeachPlanList("mobilelesson.service", "getTeachPlanList", MyApplication.AccountManager.getCY_UID(), String.valueOf(calendarYear), String.valueOf(currentPage), String.valueOf(pageSize));
        new CommonSubscriber<ComRepoWrapper<TeachPlanBean>>(teachPlanListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again: a failed page 3 leaves currentPage at 2. A failed first page stays
                // at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                listPtrCallBackHandler.handlerError(-1, "加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachPlanBean> teachPlanBeanComRepoWrapper) {
                int code = teachPlanBeanComRepoWrapper.getCode();
                String msg = teachPlanBeanComRepoWrapper.getMsg();
                List<TeachPlanBean.TeachPlanListBean.DatalistBean> courseListTemp = teachPlanBeanComRepoWrapper.getData().getTeachPlanList().getDatalist();
                listPtrCallBackHandler.handlerComplete(code, msg, courseListTemp, currentPage);
                ptrFrame.refreshComplete();
                // Appending works for both paths because onRefreshBegin has already cleared the
                // list, so page 1 replaces the old rows and later pages extend them.
                teachPlanList.addAll(courseListTemp);
                refreshList();
            }
        }.execute();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The order matters: reset the page, then clear the rows and notify the adapter so stale
        // plans vanish, and only then request page 1.
        currentPage = 1;
        clearList();
        refreshList();
        loadWebData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // loadWebData reads the static currentPage, so the increment must come before the call.
        currentPage++;
        loadWebData();
    }

    public void refreshList() {
        teachPlanAdapter.notifyDataSetChanged();
    }

    public void clearList() {
        teachPlanList.clear();
    }


    protected void autoRefresh() {
        // Posts the refresh to the frame with a 150 ms delay. It is used for the first load, after
        // a year change and on every MsgBean.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers the event on the thread that posted it, here the delete completion
     * callback; any MsgBean posted on the bus triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(MsgBean msgBean) {
        autoRefresh();
    }

    /**
     * Holds the list header's views. Its click handlers open PreLeCommonActivity with tag key 1
     * for the calendar and key 2 for creating a plan, or open the year picker.
     */
    class TeachPlanHeadBinder {
        @BindView(R.id.tv_teach_calendar)
        TextView tvTeachCalendar;
        @BindView(R.id.tv_teach_plan)
        TextView tvTeachPlan;
        @BindView(R.id.tv_calendar_title)
        TextView tvCalendarTitle;
        @BindView(R.id.tv_calendar_selector)
        TextView tvCalendarSelector;

        TeachPlanHeadBinder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_teach_calendar)
        public void checkCalendarOnclick() {
            Tag tag = new Tag();
            tag.setKey(1);
            CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
        }

        @OnClick(R.id.tv_teach_plan)
        public void createTeachPlanOnclick() {
            Tag tag = new Tag();
            tag.setKey(2);
            CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
        }

        @OnClick(R.id.tv_calendar_selector)
        public void onCalendarClick() {
            new WheelSelectDialog(getActivity(), yearsArray) {

                @Override
                protected void onSelectListener(int selectedIndex, String item) {
                    teachPlanHeadBinder.tvCalendarTitle.setText(item + "教学校历");
                    // The picker's index is treated as starting at 1: choosing the second label
                    // gives selectedIndex 2, which maps to years index 1, one year before the
                    // newest. The new calendarYear is used by the refresh that follows.
                    calendarYear = years.get(selectedIndex - 1);
                    autoRefresh();

                }
            }.show();
        }
    }
}
