/*
 * Shows one teaching plan as read-only content. onCreate pulls the plan's title, term, id and
 * write flag from the "tag" argument and builds today's date. onCreateView binds the views and
 * fills the header. onViewCreated sets up the loading dialog and the service, then calls
 * getTeachPlanInfo. That method fetches the plan and adds one week view per returned week, with
 * that week's lessons, to the content layout.
 */
package com.ixnolia.yxcloud.home.prelessons.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.WeekPlanCheckView;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachInfoBean;
import com.ixnolia.yxcloud.home.prelessons.bean.TeachPlanTransferBean;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Manager;
import com.ixnolia.yxcloud.home.prelessons.service.PreLesson_Service;

import java.util.Calendar;
import java.util.List;

import rx.Observable;

public class TeachPlanCheckFrag extends Fragment {
    public static final int TAG_KEY = 7;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_header_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_teach_content_item)
    LinearLayout llTeachContentItem;
    private String teachPlanTitle;
    private String date;
    private PreLesson_Service service;
    private LoadingDialog loadingDialog;
    private int term;
    private int teachPlanId;
    private int writeFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Tag under "tag" whose object is a TeachPlanTransferBean. A
        // missing argument or a different type fails here, before any view exists.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        TeachPlanTransferBean tptb = (TeachPlanTransferBean) tag.getObj();
        teachPlanTitle = tptb.getTeachPlanTitle();
        term = tptb.getTermId();
        teachPlanId = tptb.getTeachPlanId();
        writeFlag = tptb.getIsWrite();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are not zero-padded, so the fifth of March gives "-3-5" after the year.
        date = year + "-" + month + "-" + day;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent. onCreate must already have run, because the title
        // and date set below come from it.
        View rootView = View.inflate(getActivity(), R.layout.frag_teach_plan_edit_frag, null);
        ButterKnife.bind(this, rootView);
        tvTitle.setText(teachPlanTitle);
        tvTime.setText(date);
        tvName.setText(MyApplication.AccountManager.getUSER_NAME());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog and the service must exist before getTeachPlanInfo runs, since that method
        // uses both straight away.
        loadingDialog = new LoadingDialog(getActivity());
        service = PreLesson_Manager.getInstance().getService();
        tvTopTitle.setText("查看教学计划");
        // Completion is hidden on this screen; it only displays the plan.
        tvComplete.setVisibility(View.GONE);
        getTeachPlanInfo();
    }

    /**
     * Starts the loading dialog and sends the request. The subscriber then builds views only when
     * the response code is 0. Each call appends to llTeachContentItem without clearing it, so
     * calling it twice shows every week twice.
     */
    public void getTeachPlanInfo() {
        loadingDialog.loadingStart("加载教学计划数据...");
        // The term, write flag and plan id go to the service as decimal strings, next to the
        // account's uid.
        Observable<ComRepoWrapper<TeachInfoBean>> teachPlanInfo = service.getTeachPlanInfo("mobilelesson.service", "getTeachPlanInfo",
                MyApplication.AccountManager.getCY_UID(), String.valueOf(term), String.valueOf(writeFlag), String.valueOf(teachPlanId));
        new CommonSubscriber<ComRepoWrapper<TeachInfoBean>>(teachPlanInfo) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载教学计划数据出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<TeachInfoBean> teachInfoBeanComRepoWrapper) {
                int code = teachInfoBeanComRepoWrapper.getCode();
                String msg = teachInfoBeanComRepoWrapper.getMsg();
                // For any non-zero code, the server's message is shown as the error and no week
                // views are added.
                if (code != 0)
                    loadingDialog.loadingError(msg);
                else {
                    TeachInfoBean teachInfoBean = teachInfoBeanComRepoWrapper.getData();
                    List<TeachInfoBean.TeachPlanWeekBean> teachPlanWeek = teachInfoBean.getTeachPlanWeek();
                    // Weeks are appended in the order the server lists them, one view each.
                    for (int i = 0; i < teachPlanWeek.size(); i++) {
                        WeekPlanCheckView view = new WeekPlanCheckView(getActivity());
                        TeachInfoBean.TeachPlanWeekBean teachPlanWeekBean = teachPlanWeek.get(i);
                        int week = teachPlanWeekBean.getWeek();
                        // A week number of 3 gives the label "第3周".
                        String weekName = "第" + week + "周";
                        view.setWeekName(weekName);
                        List<TeachInfoBean.TeachPlanWeekBean.ContentBean> contentList = teachPlanWeekBean.getContent();
                        for (int j = 0; j < contentList.size(); j++) {
                            TeachInfoBean.TeachPlanWeekBean.ContentBean content = contentList.get(j);
                            // The lesson count is passed as text, so 2 becomes "2".
                            view.addItemView(content.getTitle(), String.valueOf(content.getLessonnum()));
                        }
                        llTeachContentItem.addView(view);
                    }
                    // Completion is reported only after every week view has been added.
                    loadingDialog.loadingComplete("加载完成!");
                }
            }
        }.execute();
    }
}
