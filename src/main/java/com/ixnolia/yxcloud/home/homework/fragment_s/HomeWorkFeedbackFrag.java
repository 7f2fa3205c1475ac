/*
 * Collects feedback on finished homework, namely amount and difficulty ratings and time spent, and
 * submits it. onCreate takes a CommitBean from the "tag" argument. onViewCreated pre-fills hour
 * and minute from its timeCost and wires the rating bars to label texts. A click on the commit
 * view validates the inputs, writes them back into the same CommitBean, serializes it with Gson
 * and sends it through commitHomework. On a success code, the loading dialog's callback finishes
 * the host activity and posts a Tag keyed TAG_KEY on EventBus. commitHomework uses loadingDialog,
 * which exists only after onViewCreated.
 */
package com.ixnolia.yxcloud.home.homework.fragment_s;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.app.StatisticMethod;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.HourMinuteSelectorWheelView;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.home.homework.bean.CommitBean;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkManager;
import com.ixnolia.yxcloud.home.homework.service.HomeWorkService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @description 作业完成反馈
 */

public class HomeWorkFeedbackFrag extends Fragment {


    /**
     * Key of the Tag posted on EventBus after a successful submission, so subscribers can
     * recognise this event by the value 21.
     */
    public static final int TAG_KEY = 21;

    //作业量
    @BindView(R.id.rating_count)
    RatingBar ratingCount;
    @BindView(R.id.tv_count_tip)
    TextView tvCountTip;

    //难易程度
    @BindView(R.id.rating_difficulty)
    RatingBar ratingDifficulty;
    @BindView(R.id.tv_difficulty_tip)
    TextView tvDifficultyTip;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private LoadingDialog loadingDialog;
    private HomeWorkService service;
    private CommitBean commitBean;

    /**
     * Deadline in epoch milliseconds, parsed in onCreate; it stays 0 if the deadline string does
     * not match the pattern.
     */
    private long homWorkDeadLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = HomeWorkManager.getInstance().getService();

        // The arguments must hold a Serializable Tag under "tag" whose obj is a CommitBean, or
        // these casts fail.
        Tag tag = (Tag) getArguments().getSerializable("tag");
        commitBean = (CommitBean) tag.getObj();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = dateFormat.parse(commitBean.getDeadLine());
            homWorkDeadLine = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.dialog_home_work_feedback, null);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        ratingCount.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Ratings map to labels by whole stars: 3.0 gives index 2, "适中", and 2.5 truncates to
            // index 1. A rating below 1 returns early and leaves the tip unchanged.
            int etRating = (int) rating;
            etRating = etRating - 1;
            if (etRating < 0) {
                return;
            }
            tvCountTip.setVisibility(View.VISIBLE);
            tvCountTip.setText(countArray[etRating]);
        });

        ratingDifficulty.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            int etRating = (int) rating;
            etRating = etRating - 1;
            if (etRating < 0) {
                return;
            }
            tvDifficultyTip.setVisibility(View.VISIBLE);
            tvDifficultyTip.setText(difficultArray[etRating]);
        });

        // timeCost is read as seconds here, so 5400 shows 1小时 and 30分钟 and seeds hour and minute
        // with those values.
        int timeCost = commitBean.getTimeCost();
        int[] hourMinBySec = getHourMinBySec(timeCost);
        tvHour.setText(hourMinBySec[0] + "小时");
        hour = hourMinBySec[0];

        tvMinute.setText(hourMinBySec[1] + "分钟");
        minute = hourMinBySec[1];
    }

    /**
     * @param timeCost 秒数
     * @return 小时分钟数组
     */
    private int[] getHourMinBySec(int timeCost) {
        // For 3725 seconds, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, and 3725 / 3600 = 1 hour;
        // the remaining 5 seconds are dropped.
        int min = timeCost % (60 * 60) / 60;
        int hour = timeCost / (60 * 60);
        int[] hourMinArr = {hour, min};
        return hourMinArr;
    }

    /**
     * Each array holds five labels, indexed by the whole-star rating minus one in the rating
     * listeners.
     */
    private String[] countArray = {"非常少", "比较少", "适中", "比较多", "非常多"};
    private String[] difficultArray = {"非常简单", "比较简单", "适中", "比较难", "非常难"};

    /**
     * 提交作业
     *
     * @param homeWorkJson 作业数据json
     */
    public void commitHomework(String homeWorkJson) {
        loadingDialog.loadingStart("提交作业...");
        Observable<ResponseBody> observable = service.commitHomework("Api",
                "OnlineHomework",
                "commitHomework",
                MyApplication.AccountManager.getLOGIN_NAME(),
                homeWorkJson);

        new CommonSubscriber<ResponseBody>(observable) {
            @Override
            protected void errorCallBack(Throwable t) {
                loadingDialog.loadingError("提交作业出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                String responseJson;
                try {
                    responseJson = responseBody.string();
                    JSONObject repoJson = new JSONObject(responseJson);
                    // optInt returns 0 when "code" is absent, so a reply without that field takes
                    // the success branch.
                    int code = repoJson.optInt("code");
                    repoJson.optString("msg");
                    if (code != 0) {
                        loadingDialog.loadingError("提交作业出错!");
                    } else {
                        StatisticMethod.INSTANCE.addRecord(getActivity(), "1", "2001", MyApplication.AccountManager.getCY_UID());
                        // Finishing the activity and posting the Tag run inside the callback
                        // handed to loadingComplete, not right away.
                        loadingDialog.loadingComplete("提交作业成功!", () -> {
                            getActivity().finish();
                            Tag tag = new Tag();
                            tag.setKey(TAG_KEY);
                            EventBus.getDefault().post(tag);
                        });
                    }
                } catch (JSONException | IOException e) {
                    loadingDialog.loadingError("提交作业出错!");
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @BindView(R.id.ll_cost_container)
    LinearLayout llCostContainer;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;

    /**
     * Hours and minutes of time spent. They are seeded from timeCost and changed by the wheel
     * picker, and if both are 0 submission is blocked.
     */
    private int hour = 0, minute = 0;

    @OnClick({R.id.ll_cost_container, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cost_container:
                // The picker opens at the current hour and minute and stores each selected index
                // straight into hour or minute, so an index must equal the value it stands for.
                new HourMinuteSelectorWheelView(getActivity()) {
                    @Override
                    protected void onSelectHourListener(int selectedIndex, String textContent) {
                        tvHour.setText(textContent + "小时");
                        HomeWorkFeedbackFrag.this.hour = selectedIndex;
                    }

                    @Override
                    protected void onSelectMinuteListener(int selectedIndex, String textContent) {
                        tvMinute.setText(textContent + "分钟");
                        HomeWorkFeedbackFrag.this.minute = selectedIndex;
                    }
                }.setDefaultHour(hour).setDefaultMin(minute).show();
                break;
            case R.id.tv_commit:
                // Checks run in order and stop at the first missing input: amount, then
                // difficulty, then duration, each with its own toast.
                if (ratingCount.getRating() == 0) {
                    CommonUtils.showShortToast(getActivity(), "请设置作业量!");
                    return;
                }
                if (ratingDifficulty.getRating() == 0) {
                    CommonUtils.showShortToast(getActivity(), "请设置难易程度!");
                    return;
                }

                if (hour == 0 && minute == 0) {
                    CommonUtils.showShortToast(getActivity(), "请设置作业时长!");
                    return;
                }

                // Ratings are truncated to whole stars before being stored, so 3.5 is sent as 3.
                int etRatingCount = (int) ratingCount.getRating();
                int etRatingDifficult = (int) ratingDifficulty.getRating();

                commitBean.setAmount(etRatingCount);
                commitBean.setDifficulty(etRatingDifficult);

                //分钟
                int allTime = hour * 60 + minute;
                // Duration is sent as total minutes; for example, 1 hour 30 minutes gives 90.
                commitBean.setTimeCost(allTime);

                // Serializes the whole CommitBean, so fields loaded from the arguments are sent
                // together with the three just set.
                String homeWorkJson = new Gson().toJson(commitBean);
                commitHomework(homeWorkJson);
                break;
        }
    }

}
