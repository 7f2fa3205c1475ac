/*
 * Shows a teacher's lesson preparations for one school year and one teaching plan, grouped by
 * week, and lets the teacher act on each lesson. onViewCreated builds a five-year list and loads
 * the teaching plans. Selecting a plan, whether the first one loaded or one chosen from the wheel,
 * calls autoRefresh, which starts the pull-to-refresh. onRefreshBegin then loads the lesson list
 * and adds one WeekPlanCheckView per distinct week. Tapping a lesson opens a dialog or action
 * sheet that depends on its status and may open PreLeCommonActivity with a Tag. EventBus events
 * later trigger a reload through the same shared fields: calendarYear, current_teach_plan_id,
 * teachPlanBeen and modifyPrepareTransferBean.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.MsgBean;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.utils.MyLogUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WeekPlanCheckView;
import com.ixnolia.yxcloud.common.widget.WheelSelectDialog;
import com.ixnolia.yxcloud.home.prelessons.bean.ModifyPrepareTransferBean;
import com.ixnolia.yxcloud.home.prelessons.bean.PrepareLessonsBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;
import com.ixnolia.yxcloud.home.prelessons.ui.PreLeCommonActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Acts as its own PtrHandler: a pull is allowed only when the scroll view is at its top, and each
 * refresh reloads the lesson list for the current year and plan.
 */
public class MyPreLessonsFrag extends Fragment implements PtrHandler {
    @BindView(R.id.tv_school_calendar)
    TextView tvSchoolCalendar;
    @BindView(R.id.tv_teach_plan)
    TextView tvTeachPlan;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.scroll_prelessons)
    ScrollView scrollPrelessons;
    /**
     * yearsArray and years are filled in step in onViewCreated, so yearsArray[i] is the label for
     * the start year years.get(i).
     */
    private String[] yearsArray;
    private List<Integer> years;
    /**
     * Placeholder only; onViewCreated replaces it with the current school-calendar year before any
     * request is sent.
     */
    private int calendarYear = 1;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    /**
     * These operate-type values are written as strings into ModifyPrepareTransferBean and read
     * back in receiveMsg to decide whether to refresh.
     */
    public static final int START_PREPARE_COURSE = 0;
    public static final int CONTINUE_PREPARE_COURSE = 1;
    public static final int MODIFY_PREPARE_COURSE = 2;
    public static final int INDEX = 3;
    /**
     * Attached to a Tag so PreLeCommonActivity receives MODIFY_TAG for editing flows and CHECK_TAG
     * for viewing history.
     */
    public static final int MODIFY_TAG = 1;
    public static final int CHECK_TAG = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtils.e(this,"onCreate");
        // Registration in onCreate is paired with unregister in onDestroy, so events can arrive
        // even while the view is not created.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyLogUtils.e(this,"onCreateView");
        // Inflates without a parent; ButterKnife then binds the annotated fields, which must
        // happen before onViewCreated uses them.
        View view = View.inflate(getActivity(), R.layout.view_prelessons_my_prelessons, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogUtils.e(this,"onViewCreated");
        // Example: if the calendar year is 2020, the loop makes years [2020, 2019, 2018, 2017,
        // 2016] and labels from "2020-2021" down to "2016-2017", with the current year first.
        calendarYear = CommonUtils.getSchoolCalendarYear(getActivity());
        years = new ArrayList<>();
        yearsArray = new String[5];
        for (int i = 0; i < 5; i++) {
            int leftYear = calendarYear - i;
            yearsArray[i] = leftYear + "-" + (leftYear + 1) + "学年";
            years.add(leftYear);
        }
        tvSchoolCalendar.setText(yearsArray[0]);
        // service and loadingDialog must exist before getTeachPlanList runs, since it uses service
        // immediately.
        service = PreLesson_Manager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
        ptrFrame.setPtrHandler(this);
        getTeachPlanList();
    }
    /**
     * -1 marks "no plan selected" and is still sent as the plan id if a refresh runs before any
     * plan loads.
     */
    private int current_teach_plan_id=-1;
    /**
     * Teaching plans for calendarYear, in server order; index i matches entry i of the title wheel
     * built in onTeachPlanClick.
     */
    List<TeachPlanBean.TeachPlanListBean.DatalistBean> teachPlanBeen = new ArrayList<>();
    public void getTeachPlanList() {
        // The list is cleared before the request, so while it runs onTeachPlanClick sees an empty
        // list and shows the no-plan toast.
        teachPlanBeen.clear();
        // Sends the current user id and calendarYear, with "1" and Integer.MAX_VALUE as the last
        // two arguments.
        Observable<ComRepoWrapper<TeachPlanBean>> teachPlanListObservable = service.getTeachPlanList("mobilelesson.service", "getTeachPlanList", MyApplication.AccountManager.getCY_UID(), String.valueOf(calendarYear), "1", String.valueOf(Integer.MAX_VALUE));
        new CommonSubscriber<ComRepoWrapper<TeachPlanBean>>(teachPlanListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                CommonUtils.showShortToast(getActivity(), "加载教学计划出错");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachPlanBean> teachPlanBeanComRepoWrapper) {
                int code = teachPlanBeanComRepoWrapper.getCode();
                String msg = teachPlanBeanComRepoWrapper.getMsg();
                // Any non-zero code is treated as a server-side failure: its message is shown and
                // the plan list stays empty.
                if (code != 0) {
                    CommonUtils.showShortToast(getActivity(), msg);
                    return;
                }
                TeachPlanBean data = teachPlanBeanComRepoWrapper.getData();
                TeachPlanBean.TeachPlanListBean teachPlanList = data.getTeachPlanList();
                teachPlanBeen.addAll(teachPlanList.getDatalist());
                // The first plan becomes current and autoRefresh loads its lessons; the lesson
                // list is reloaded only here or after a later selection.
                if (teachPlanBeen.size() > 0) {
                    current_teach_plan_id = teachPlanBeen.get(0).getId();
                    String title = teachPlanBeen.get(0).getTitle();
                    tvTeachPlan.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorDeepBlue));
                    tvTeachPlan.setText(title);
                    autoRefresh();
                } else {
                    // With no plans, the old week views are removed and the label turns red; no
                    // lesson request is made.
                    current_teach_plan_id = -1;
                    llContainer.removeAllViews();
                    tvTeachPlan.setTextColor(Color.RED);
                    tvTeachPlan.setText("无教学计划");
                }
            }
        }.execute();
    }

    /**
     * Called from onRefreshBegin. Existing week views are removed first so a reload does not add
     * duplicates.
     */
    public void getMyPrepareLessonList() {
        llContainer.removeAllViews();
        Observable<ComRepoWrapper<PrepareLessonsBean>> myPrepareLessonListObservable = service.getMyPrepareLessonList("mobilelesson.service", "getMyPrepareLessonList", MyApplication.AccountManager.getCY_UID(), String.valueOf(current_teach_plan_id), String.valueOf(calendarYear));
        new CommonSubscriber<ComRepoWrapper<PrepareLessonsBean>>(myPrepareLessonListObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                // The refresh header is closed on both error and success, or it would stay open;
                // errors show no message here.
                ptrFrame.refreshComplete();
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<PrepareLessonsBean> prepareLessonsBeanComRepoWrapper) {
                ptrFrame.refreshComplete();
                int code = prepareLessonsBeanComRepoWrapper.getCode();
                String msg = prepareLessonsBeanComRepoWrapper.getMsg();
                if (code != 0) {
                    CommonUtils.showShortToast(getActivity(), msg);
                    return;
                }
                PrepareLessonsBean data = prepareLessonsBeanComRepoWrapper.getData();
                List<PrepareLessonsBean.PrepareLessonListBean> prepareLessonList = data.getPrepareLessonList();
                // The TreeSet removes duplicate weeks and sorts them, so lessons in weeks 3, 1, 3
                // produce views for week 1, then week 3.
                Set<Integer> weeksList = new TreeSet<>();
                for (PrepareLessonsBean.PrepareLessonListBean prepareLessonListBean : prepareLessonList) {
                    int week = prepareLessonListBean.getWeek();
                    weeksList.add(week);
                }
                for (Integer week : weeksList) {
                    WeekPlanCheckView weekPlanCheckView = new WeekPlanCheckView(getActivity());
                    // For each week the whole lesson list is scanned again, so lessons keep server
                    // order within their week.
                    for (int j = 0; j < prepareLessonList.size(); j++) {
                        PrepareLessonsBean.PrepareLessonListBean prepareLessonListBean = prepareLessonList.get(j);

                        int weekTmp = prepareLessonListBean.getWeek();
                        if (week == weekTmp) {
                            // Set again for every matching lesson, always to the same week label.
                            weekPlanCheckView.setWeekName("第" + weekTmp + "周");
                            int lessonHours = prepareLessonListBean.getLessonHours();
                            int periodsNum = prepareLessonListBean.getPeriodsNum();
                            // The item shows periodsNum over lessonHours, for example 2 periods of
                            // 4 hours gives "2/4".
                            String combineStr = periodsNum + "/" + lessonHours;
                            weekPlanCheckView.addItemViewWithData(prepareLessonListBean.getLessonName(), combineStr, new WeekPlanCheckView.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object object) {
                                    handlerClickItem(object);
                                }
                            }, prepareLessonListBean);
                        }
                    }
                    llContainer.addView(weekPlanCheckView);
                }

            }
        }.execute();
    }

    /**
     * Overwritten on each lesson tap. receiveMsg reads its operate type when a key-11 event
     * arrives, so it reflects the last lesson tapped.
     */
    private ModifyPrepareTransferBean modifyPrepareTransferBean;
    /**
     * Builds both a warning dialog and an action sheet, then shows one of them based on the lesson
     * status. Statuses 1 and 5 only warn, 2 offers start, 3 offers modify or continue, 4 offers
     * modify, 6 offers history when periods exist. Any other status shows nothing.
     */
    private void handlerClickItem(Object object) {
        final PrepareLessonsBean.PrepareLessonListBean prepareLessonsBean = (PrepareLessonsBean.PrepareLessonListBean) object;
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), 1);
        sweetAlertDialog.setTitleText("提示:");
        sweetAlertDialog.setConfirmText("确定");
        ActionSheet.Builder actionSheet = ActionSheet.createBuilder(getActivity(), getFragmentManager()).setCancelButtonTitle("取消").setCancelableOnTouchOutside(true);
        // The transfer bean copies the lesson's ids as strings and is sent only by the start and
        // continue flows. The modify and history flows send the lesson bean itself.
        modifyPrepareTransferBean = new ModifyPrepareTransferBean();
        modifyPrepareTransferBean.setCode(prepareLessonsBean.getIndexCd());
        modifyPrepareTransferBean.setPrepareId(String.valueOf(prepareLessonsBean.getPrepareId()));
        modifyPrepareTransferBean.setTeachPlanId(String.valueOf(prepareLessonsBean.getTeachPlanId()));
        modifyPrepareTransferBean.setTeachPlanInfoId(String.valueOf(prepareLessonsBean.getTeachPlanInfoId()));
        switch (prepareLessonsBean.getStatus()) {
            case 1:
                sweetAlertDialog.setContentText("当前教学安排未到期, 不能开始备课");
                sweetAlertDialog.show();
                break;
            case 2:
                actionSheet.setOtherButtonTitles("开始备课");
                actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        // The operate type is set only when the button is pressed, not when the
                        // sheet opens.
                        modifyPrepareTransferBean.setOperateType(String.valueOf(START_PREPARE_COURSE));
                        Tag tag = new Tag();
                        // Key 11 carries the transfer bean to PreLeCommonActivity; key 10 below
                        // carries the raw lesson bean.
                        tag.setKey(11);
                        tag.setObj(modifyPrepareTransferBean);
                        tag.setAttachObject(MODIFY_TAG);
                        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                    }
                });
                actionSheet.show();
                break;
            case 3:
                actionSheet.setOtherButtonTitles("修改", "继续备课");
                actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        Tag tag = new Tag();
                        // index follows the order of the button titles: 0 is the first (modify), 1
                        // is the second (continue).
                        switch (index) {
                            case 0:
                                tag.setKey(10);
                                tag.setObj(prepareLessonsBean);
                                tag.setAttachObject(MODIFY_TAG);
                                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                                break;
                            case 1:
                                modifyPrepareTransferBean.setOperateType(String.valueOf(CONTINUE_PREPARE_COURSE));
                                tag.setKey(11);
                                tag.setObj(modifyPrepareTransferBean);
                                tag.setAttachObject(MODIFY_TAG);
                                CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                                break;
                            default:
                                break;
                        }
                    }
                });
                actionSheet.show();
                break;
            case 4:
                actionSheet.setOtherButtonTitles("修改");
                actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                        Tag tag = new Tag();
                        tag.setKey(10);
                        tag.setObj(prepareLessonsBean);
                        tag.setAttachObject(MODIFY_TAG);
                        CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                    }
                });
                actionSheet.show();
                break;
            case 5:
                sweetAlertDialog.setContentText("当前教学安排已到期, 不能修改或继续备课");
                sweetAlertDialog.show();
                break;
            case 6:
                // History can be viewed only when at least one period has been prepared; otherwise
                // the warning dialog explains why.
                if (prepareLessonsBean.getPeriodsNum() > 0) {
                    actionSheet.setOtherButtonTitles("查看历史备课");
                    actionSheet.setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
                            Tag tag = new Tag();
                            tag.setKey(10);
                            tag.setObj(prepareLessonsBean);
                            // CHECK_TAG rather than MODIFY_TAG, so the same key-10 destination
                            // opens in view mode.
                            tag.setAttachObject(CHECK_TAG);
                            CommonUtils.goTo(getActivity(), PreLeCommonActivity.class, tag);
                        }
                    });
                    actionSheet.show();
                } else {
                    sweetAlertDialog.setContentText("无历史备课, 不能查看");
                    sweetAlertDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Choosing a year reloads the teaching plans, which in turn reloads the lessons when that year
     * has any plan.
     */
    @OnClick(R.id.tv_school_calendar)
    public void onCalendarSelectClick() {
        new WheelSelectDialog(getActivity(), yearsArray) {
            @Override
            protected void onSelectListener(int selectedIndex, String item) {
                // selectedIndex is treated as 1-based: selecting the first entry gives
                // selectedIndex 1 and years.get(0), the current year.
                calendarYear = (int) years.get(selectedIndex - 1);
                tvSchoolCalendar.setText(item);
                getTeachPlanList();
            }
        }.show();
    }

    @OnClick(R.id.tv_teach_plan)
    public void onTeachPlanClick() {
        // Also true while a plan request is in flight, because getTeachPlanList clears the list
        // first.
        if (teachPlanBeen.size() < 1) {
            Toast.makeText(getActivity(), "无教学计划！", Toast.LENGTH_SHORT).show();
        } else {
            String[] titlesArray = new String[teachPlanBeen.size()];
            for (int i = 0; i < teachPlanBeen.size(); i++) {
                TeachPlanBean.TeachPlanListBean.DatalistBean teachPlanBean = teachPlanBeen.get(i);
                String title = teachPlanBean.getTitle();
                titlesArray[i] = title;
            }
            new WheelSelectDialog(getActivity(), titlesArray) {
                @Override
                protected void onSelectListener(int selectedIndex, String item) {
                    // Same 1-based index as the year wheel; the label is updated with the chosen
                    // title and the lessons are reloaded for that plan.
                    current_teach_plan_id = teachPlanBeen.get(selectedIndex - 1).getId();
                    tvTeachPlan.setText(item);
                    autoRefresh();
                }
            }.show();
        }
    }

    /**
     * Checks the inner ScrollView rather than the content argument, so a pull starts a refresh
     * only when the lessons are scrolled to the top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollPrelessons, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        getMyPrepareLessonList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Key 10 always refreshes. Key 11 refreshes only if the last
     * tapped lesson's operate type is start or continue, read from modifyPrepareTransferBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(Tag tag) {
        int key = tag.getKey();
        switch (key) {
            case 10:
                autoRefresh();
                break;
            case 11:
                // Parses the string set in the action-sheet listener, for example "0" for
                // START_PREPARE_COURSE.
                int operateType = Integer.parseInt(modifyPrepareTransferBean.getOperateType());
                if (operateType == START_PREPARE_COURSE || operateType == CONTINUE_PREPARE_COURSE) {
                    autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any MsgBean reloads the teaching plans, on the thread that posted the event rather than the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMessage(MsgBean msgBean) {
        getTeachPlanList();
    }

    /**
     * Queues the refresh on the frame's message queue after 10 ms instead of running it in the
     * current callback. ptrFrame.autoRefresh then reaches onRefreshBegin, which loads the lessons.
     */
    public void autoRefresh() {
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 10);
    }
}
