/*
 * Shows a report for one homework item passed in through the fragment arguments. onCreateView
 * picks one of four layouts from the item's submission counts, and only the last of them builds
 * the full report and sets isNeedLoad, which makes onViewCreated call loadWebData. That method
 * zips three service requests into one ZipBean and keeps only the parts whose response code is 0.
 * On the main thread it then fills the rating bars, a per-question correct-rate bar chart, an
 * expandable list grouping students by appraisal level, and a per-student answer list, which uses
 * MediaAnswerInfoAdapter when the item's type is 1. The subscription is cancelled in
 * onDestroyView, and an EventBus Tag with key 17 finishes the host activity.
 */
package com.ixnolia.yxcloud.home.homework.fragment_t;

import android.app.Fragment;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.ScrollExpandableListView;
import com.ixnolia.yxcloud.common.widget.ScrollListView;
import com.ixnolia.yxcloud.common.widget.TrigonTagTextView;
import com.ixnolia.yxcloud.home.homework.adapter.AnswerDetailAdapter;
import com.ixnolia.yxcloud.home.homework.adapter.PerformanceAdapter;
import com.ixnolia.yxcloud.home.homework.bean.AnswerInfoBean;
import com.ixnolia.yxcloud.home.homework.bean.CommitstateBean;
import com.ixnolia.yxcloud.home.homework.bean.ErrorReportBean;
import com.ixnolia.yxcloud.home.homework.bean.HomeWorkBean;
import com.ixnolia.yxcloud.home.homework.bean.ScoreDetailBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;
import com.ixnolia.yxcloud.home.homework.ui.HomeWorkCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class HomeWorkReportFrag extends Fragment {

    public static final int TAG_KEY = 10;
    @BindView(R.id.tv_average_complete_time)
    TextView tvAverageCompleteTime;
    @BindView(R.id.ratingBar_home_work_num)
    RatingBar ratingBarHomeWorkNum;
    @BindView(R.id.rationBar_hard_level)
    RatingBar rationBarHardLevel;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.tv_check_correct)
    TextView tvCheckCorrect;
    @BindView(R.id.scroll_list)
    ScrollExpandableListView scrollExpandableList;
    @BindView(R.id.lv_answer_detail)
    ScrollListView lvAnswerDetail;
    /**
     * Read from the "tag" argument in onCreate; every count, id and title used by onCreateView and
     * by the three requests comes from it, so it must be set before the view is built.
     */
    private HomeWorkBean homeWorkBean;

    private HomeWorkService service;
    private LoadingDialog loadingDialog;
    /**
     * Handle for the zipped load started in loadWebData, kept so onDestroyView can stop the
     * callbacks from writing into views that no longer exist.
     */
    private Subscription subscription;

    /**
     * These three arrays are parallel and are read with the same index when building the
     * ScoreDetailBean groups, so they must keep the same length and order; for example index 4
     * pairs the not-yet-marked label, the fifth color string and appraise level 0.
     */
    final String[] scoreLvArray = new String[]{"优秀", "良好", "合格", "不合格", "未批改", "未提交"};
    final String[] lvColorArray = new String[]{"#dbc82e", "#9dcd43", "#e18930", "#01a5cb", "#4a9098", "#afa9a9"};
    final int[] lvArray = new int[]{4, 3, 2, 1, 0, -1};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMsg gets events for the whole
        // fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this);
        // Expects a Serializable Tag under "tag" whose obj is a HomeWorkBean; a missing argument
        // or a different object type throws here and the fragment cannot be created.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        homeWorkBean = (HomeWorkBean) tag.getObj();
        service = HomeWorkManager.getInstance().getService();
        loadingDialog = new LoadingDialog(getActivity());
    }

    private boolean isNeedLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The branches below are checked in order: commitType 2 wins over every count, then no
        // on-time or late submissions, then unappraised plus uncommitted equal to the class size.
        // For example stuCount 30, unCommitCount 10 and unAppraiseCount 20 gives 30 and shows the
        // go-mark prompt, while unAppraiseCount 19 falls through to the full report.
        int stuCount = homeWorkBean.getStuCount();
        int commitType = homeWorkBean.getCommitType();
        int commitCount = homeWorkBean.getCommitCount();
        int unCommitCount = homeWorkBean.getUnCommitCount();
        int delayCommitCount = homeWorkBean.getDelayCommitCount();
        int unAppraiseCount = homeWorkBean.getUnAppraiseCount();
        View rootView;
        // view_report is the default result for the first three branches; rootView is replaced
        // only in the full-report branch.
        View view = View.inflate(getActivity(), R.layout.view_report, null);

        ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        Button goMark = (Button) view.findViewById(R.id.bt_go_mark);

        String title_Str = homeWorkBean.getTitle();
        title.setText(title_Str + ".作业报告");

        rootView = view;

        if (commitType == 2) {
            //不要在线提交,等于直接显示
            pic.setImageResource(R.mipmap.bg_home_work_offline);
            msg.setText("您未要求学生在线提交作业");

        } else if (commitCount + delayCommitCount == 0) {
            pic.setImageResource(R.mipmap.bg_no_home_work);
            msg.setText("还没有同学提交作业,请稍后");
        } else if (unAppraiseCount + unCommitCount == stuCount) {
            goMark.setVisibility(View.VISIBLE);
            pic.setImageResource(R.mipmap.bg_go_mark);
            msg.setText("您本次作业包含主观题请批阅后查看作业报告");

            goMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tag tag = new Tag();
                    tag.setKey(15);
                    tag.setObj(homeWorkBean);
                    CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                }
            });
        } else {
            // Binding against frag_home_work_report is what makes the @BindView fields non-null;
            // in the other three branches they stay unbound.
            isNeedLoad = true;
            rootView = View.inflate(getActivity(), R.layout.frag_home_work_report, null);
            ButterKnife.bind(this, rootView);
            barChart.setNoDataText("没有图表数据!");

            // The description sits at the right edge and labels the x axis, whose values are the
            // 1-based question indexes assigned in onNext.
            Description description = new Description();
            description.setText("题号");
            description.setTextAlign(Paint.Align.RIGHT);
            barChart.setDescription(description);
            barChart.getLegend().setEnabled(false);
            XAxis xAxis = barChart.getXAxis();

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            //显示动画
            barChart.animateY(1000);
            // The label depends only on whether any submission is still unappraised; whether the
            // button is visible at all is decided later in onNext.
            if (unAppraiseCount == 0) {
                tvCheckCorrect.setText("查看批阅");
            }else {
                tvCheckCorrect.setText("继续批阅");
            }

            tvCheckCorrect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tag tag = new Tag();
                    tag.setKey(15);
                    tag.setObj(homeWorkBean);
                    CommonUtils.goTo(getActivity(), HomeWorkCommonActivity.class, tag);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the full-report layout holds the views the load fills, so the other three layouts
        // make no requests.
        if (isNeedLoad) {
            loadWebData();
        }
    }

    /**
     * Copy of the error report's student list, refilled in onNext and read later in the same
     * callback to copy each student's appraise level onto the matching answer detail entries.
     */
    private List<ErrorReportBean.AnswerInfoListBean> answerInfos = new ArrayList<>();

    /**
     * All three requests use the same class id, the homework id as a string and the login name, so
     * each describes the same homework for the current account.
     */
    private void loadWebData() {
        Observable<ComRepoWrapper<ErrorReportBean>>
                errorReportObservable = service.errorReport("Api", "OnlineHomework", "errorReport", homeWorkBean.getClassId(), String.valueOf(homeWorkBean.getHomeworkId()),
                MyApplication.AccountManager.getLOGIN_NAME());
        Observable<ComRepoWrapper<List<AnswerInfoBean>>>
                classAnswerDetailObservable = service.classAnswerDetail("Api", "OnlineHomework", "classAnswerDetail", homeWorkBean.getClassId(), String.valueOf(homeWorkBean.getHomeworkId()),
                MyApplication.AccountManager.getLOGIN_NAME());
        Observable<ComRepoWrapper<CommitstateBean>>
                commitstateObservable = service.getCommitstate("Api", "OnlineHomework", "getCommitstate", homeWorkBean.getClassId(), String.valueOf(homeWorkBean.getHomeworkId()),
                MyApplication.AccountManager.getLOGIN_NAME());

        // zip waits for one item from each request and combines them once; if any request errors,
        // the combined stream errors, onNext never runs, and the report views stay empty while the
        // dialog shows the error text.
        Observable<ZipBean>
                zipObservable = Observable.zip(errorReportObservable, classAnswerDetailObservable, commitstateObservable, new Func3<ComRepoWrapper<ErrorReportBean>, ComRepoWrapper<List<AnswerInfoBean>>, ComRepoWrapper<CommitstateBean>, ZipBean>() {
            @Override
            public ZipBean call(ComRepoWrapper<ErrorReportBean> homeWorkReportBeanComRepoWrapper, ComRepoWrapper<List<AnswerInfoBean>> listComRepoWrapper, ComRepoWrapper<CommitstateBean> commitstateBeanComRepoWrapper) {
                int code_errorReport = homeWorkReportBeanComRepoWrapper.getCode();
                ErrorReportBean errorReportBean = homeWorkReportBeanComRepoWrapper.getData();

                int code_AnswerInfo = listComRepoWrapper.getCode();
                List<AnswerInfoBean> answerInfoBeanList = listComRepoWrapper.getData();

                int code_commitstate = commitstateBeanComRepoWrapper.getCode();
                CommitstateBean commitstateBean = commitstateBeanComRepoWrapper.getData();

                // A part whose code is not 0 stays null here, and onNext null-checks each part
                // before using it, so one failed part does not stop the others from being shown.
                ZipBean zipBean = new ZipBean();
                if (code_errorReport == 0) {
                    zipBean.setErrorReportBean(errorReportBean);
                }
                if (code_AnswerInfo == 0) {
                    zipBean.setAnswerInfoBeanList(answerInfoBeanList);
                }
                if (code_commitstate == 0) {
                    zipBean.setCommitstateBean(commitstateBean);
                }
                return zipBean;
            }
        });


        // Shown before subscribing and closed by either onCompleted or onError, only one of which
        // runs for a stream.
        loadingDialog.loadingStart("加载数据...");
        subscription = zipObservable.subscribeOn(Schedulers.newThread())//耗时操作执行在新线程
                .observeOn(AndroidSchedulers.mainThread())//回到主线程进行配置
                .subscribe(new Subscriber<ZipBean>() {


                    @Override
                    public void onCompleted() {
                        loadingDialog.loadingComplete("数据加载完毕!");

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.loadingError("加载出错!");
                    }

                    @Override
                    public void onNext(ZipBean zipBean) {
                        //报告数据
                        ErrorReportBean errorReportBean = zipBean.getErrorReportBean();
                        // Without the error report, the ratings, chart and level groups are left
                        // untouched and answerInfos is not refreshed in this call.
                        if (errorReportBean != null) {
                            ErrorReportBean.AvgFeedbackBean avgFeedback = errorReportBean.getAvgFeedback();
                            //完成时间等
                            tvAverageCompleteTime.setText("平均完成时长:" + avgFeedback.getAvgTimeCost() + "分钟");
                            ratingBarHomeWorkNum.setRating(avgFeedback.getAvgAmount());
                            rationBarHardLevel.setRating(avgFeedback.getAvgDifficulty());

                            //图表数据
                            List<ErrorReportBean.ErrorRateListBean> errorRateList = errorReportBean.getErrorRateList();
                            ArrayList<BarEntry> yVals = new ArrayList<>();
                            ArrayList<Integer> colors = new ArrayList<>();
                            boolean isVisible = false;//控制按钮的显示

                            // Type 1 adds no bar entries, so the chart is hidden below, and the
                            // correction button is always shown.
                            if (homeWorkBean.getType() == 1) {
                                //音频题提交显示不同的布局
                                isVisible = true;//显示按钮(重要)

                            } else {
                                // Question i becomes bar i+1 with its correct rate as height,
                                // colored color7 above 50 and color8 otherwise, so a rate of
                                // exactly 50 gets color8; colors is filled in the same order as
                                // yVals so each color lands on its own bar.
                                for (int i = 0; i < errorRateList.size(); i++) {
                                    ErrorReportBean.ErrorRateListBean errorRateListBean = errorRateList.get(i);
                                    yVals.add(new BarEntry(i + 1, errorRateListBean.getCorrectRate()));
                                    int correctRate = errorRateListBean.getCorrectRate();
                                    if (correctRate > 50) {
                                        colors.add(ContextCompat.getColor(getActivity(), R.color.color7));
                                    } else {
                                        colors.add(ContextCompat.getColor(getActivity(), R.color.color8));
                                    }
                                    // One question of type 4 anywhere in the list is enough to
                                    // show the button.
                                    if (errorRateListBean.getType() == 4) {
                                        //有简答题要批改显示
                                        isVisible = true;
                                    }
                                }
                            }
                            // INVISIBLE rather than GONE keeps the button's space in the layout.
                            tvCheckCorrect.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                            // An empty list, from type 1 or from an empty errorRateList, hides the
                            // chart instead of showing its no-data text.
                            if (yVals.size() == 0) {
                                barChart.setVisibility(View.GONE);
                            } else {
                                BarDataSet barDataSet = new BarDataSet(yVals, "");
                                barDataSet.setColors(colors);
                                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                dataSets.add(barDataSet);

                                BarData data = new BarData(dataSets);
                                // Width is in x-axis units, and bars sit one unit apart, so 0.2
                                // leaves wide gaps between them.
                                data.setBarWidth(0.2f);
                                barChart.setData(data);
                                barChart.invalidate();

                            }
                            //------------绩效------------
                            List<ErrorReportBean.AnswerInfoListBean> answerInfoList = errorReportBean.getAnswerInfoList();//学生信息
                            // Cleared first so a repeated load does not list the same students
                            // twice.
                            answerInfos.clear();
                            answerInfos.addAll(answerInfoList);
                            //变成折叠列表需要的数据格式
                            List<ScoreDetailBean> scoreDetailBeen = new ArrayList<>();//6种情况的集合

                            // Always builds six groups, one per level, even when a group is empty;
                            // a student joins the group whose lv equals their appraise level, and
                            // a level not in lvArray puts the student in no group. setLv is called
                            // only on a match, so an empty group keeps the default lv of
                            // ScoreDetailBean.
                            for (int i = 0; i < lvArray.length; i++) {
                                ScoreDetailBean scoreDetailBean = new ScoreDetailBean();
                                int lv = lvArray[i];
                                scoreDetailBean.setLvName(scoreLvArray[i]);
                                List<String> students = new ArrayList<String>();
                                for (int j = 0; j < answerInfoList.size(); j++) {
                                    ErrorReportBean.AnswerInfoListBean answerInfoListBean = answerInfoList.get(j);
                                    if (answerInfoListBean.getAppraiseLevel() == lv) {
                                        scoreDetailBean.setLv(lv);
                                        students.add(answerInfoListBean.getUserName());
                                    }
                                }
                                scoreDetailBean.setColor(lvColorArray[i]);
                                // Every group gets the same total, the student count from the
                                // average feedback, not its own size.
                                scoreDetailBean.setTotalStu(avgFeedback.getStudentCount());
                                scoreDetailBean.setStudents(students);
                                scoreDetailBeen.add(scoreDetailBean);
                            }

                            PerformanceAdapter performanceAdapter = new PerformanceAdapter(getActivity(), scoreDetailBeen);
                            scrollExpandableList.setAdapter(performanceAdapter);

                            int width = MyApplication.screenWidth;
                            // Places the group expand indicator in the right-most 100 pixels; with
                            // a screen width of 1080 the bounds are 980 to 1080.
                            scrollExpandableList.setIndicatorBounds(width - 100, width);


                        }
                        //============音频数据========
                        if (homeWorkBean.getType() == 1) {
                            List<CommitstateBean.CommitBean> commitBeanList = new ArrayList<>();
                            CommitstateBean commitstateBean = zipBean.getCommitstateBean();
                            if (commitstateBean != null) {
                            for (CommitstateBean.CommitBean commitBean : commitstateBean.getCommitInTime()) {
                                if (commitBean.getAppraiseLevel() > 0) {
                                    commitBeanList.add(commitBean);
                                }
                            }
                            for (CommitstateBean.CommitBean commitBean : commitstateBean.getDelayCommit()) {
                                if (commitBean.getAppraiseLevel() > 0) {
                                    commitBeanList.add(commitBean);
                                }
                            }
                            }
                            // Set even when the commit state part failed, which gives an empty
                            // list.
                            MediaAnswerInfoAdapter mediaAnswerInfoAdapter = new MediaAnswerInfoAdapter(commitBeanList);
                            lvAnswerDetail.setAdapter(mediaAnswerInfoAdapter);
                        } else {
                            // Matches against answerInfos filled just above from the error report;
                            // if that part was null in this call, answerInfos was not refreshed.
                            List<AnswerInfoBean> answerInfoBeanList = zipBean.getAnswerInfoBeanList();
                            if (answerInfoBeanList != null) {
                                for (AnswerInfoBean answerInfoBean : answerInfoBeanList) {
                                    for (ErrorReportBean.AnswerInfoListBean answerInfoListBean : answerInfos) {
                                        // Students are matched by uid with equals; the first match
                                        // copies that appraise level onto every answer of the
                                        // student and ends the inner search.
                                        if (answerInfoBean.getUid().equals(answerInfoListBean.getUid())) {
                                            for (AnswerInfoBean.AnswerInfoListBean answerInfoListBeanTmp : answerInfoBean.getAnswerInfoList()) {
                                                answerInfoListBeanTmp.setAppraiseLevel(answerInfoListBean.getAppraiseLevel());
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                            // When the answer detail part failed, the list keeps whatever adapter
                            // it had before.
                            if (answerInfoBeanList != null) {
                                AnswerDetailAdapter answerDetailAdapter = new AnswerDetailAdapter(getActivity(), answerInfoBeanList);
                                lvAnswerDetail.setAdapter(answerDetailAdapter);
                            }

                        }


                    }
                });
    }

    /**
     * Runs on the posting thread; a Tag with key 17 finishes the host activity and other keys are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void receiveMsg(Tag tag) {

        if (tag.getKey() == 17) {
            getActivity().finish();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending callbacks once the views are gone, since onNext writes straight into bound
        // views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Result of the zip; each field stays null when its response code was not 0.
     */
    class ZipBean {
        ErrorReportBean errorReportBean;
        List<AnswerInfoBean> answerInfoBeanList;
        CommitstateBean commitstateBean;

        public ErrorReportBean getErrorReportBean() {
            return errorReportBean;
        }

        public void setErrorReportBean(ErrorReportBean errorReportBean) {
            this.errorReportBean = errorReportBean;
        }

        public List<AnswerInfoBean> getAnswerInfoBeanList() {
            return answerInfoBeanList;
        }

        public void setAnswerInfoBeanList(List<AnswerInfoBean> answerInfoBeanList) {
            this.answerInfoBeanList = answerInfoBeanList;
        }

        public CommitstateBean getCommitstateBean() {
            return commitstateBean;
        }

        public void setCommitstateBean(CommitstateBean commitstateBean) {
            this.commitstateBean = commitstateBean;
        }
    }

    /**
     * Maps an appraise level to a tag color and label using the same level values as lvArray; any
     * other value leaves the tag's color and text unchanged.
     */
    private void handleBg(int appraiseLevel, MediaAnswerInfoAdapter.ViewHolder viewHolder) {
        switch (appraiseLevel) {
            case 4:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv1Color));
                viewHolder.trigonTagAppraiseLevel.setText("优秀");
                break;
            case 3:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv2Color));
                viewHolder.trigonTagAppraiseLevel.setText("良好");
                break;
            case 2:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv2Color));
                viewHolder.trigonTagAppraiseLevel.setText("合格");
                break;
            case 1:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv3Color));
                viewHolder.trigonTagAppraiseLevel.setText("不合格");

                break;
            case 0:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv4Color));
                viewHolder.trigonTagAppraiseLevel.setText("未批改");
                break;
            case -1:
                viewHolder.trigonTagAppraiseLevel.setTrigonColor(ContextCompat.getColor(getActivity(), R.color.lv5Color));
                viewHolder.trigonTagAppraiseLevel.setText("未提交");
                break;
            default:
                break;
        }
    }


    /*
    音频题
     */
    class MediaAnswerInfoAdapter extends BaseAdapter {

        /**
         * Rows built from the submissions filtered in onNext; stored as given, and must not be
         * null because getCount calls size on it.
         */
        private List<CommitstateBean.CommitBean> commitBeanList;

        public MediaAnswerInfoAdapter(List<CommitstateBean.CommitBean> commitBeanList) {
            this.commitBeanList = commitBeanList;
        }

        @Override
        public int getCount() {
            return commitBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return commitBeanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // offered; recycled rows reuse the holder from the tag.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_media_answer_detail, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            CommitstateBean.CommitBean commitBean = commitBeanList.get(i);

            viewHolder.tvName.setText(commitBean.getUserName());
            // The border color is set on every bind, and handleBg then sets the fill color and
            // text from the level.
            viewHolder.trigonTagAppraiseLevel.setBorderColor(ContextCompat.getColor(getActivity(), R.color.lv5Color));
            handleBg(commitBean.getAppraiseLevel(), viewHolder);

            return view;
        }

        /**
         * Row views bound once per inflated row by ButterKnife and reused through the view tag.
         */
        class ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.trigonTag_appraiseLevel)
            TrigonTagTextView trigonTagAppraiseLevel;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
