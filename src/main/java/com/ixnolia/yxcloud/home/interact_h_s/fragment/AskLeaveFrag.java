/*
 * A leave-request form: it records the current time on creation, then loads the class teachers and
 * preselects the first one as approver once the view exists. Taps on the type and approver fields
 * open action sheets. Taps on either time field open one shared date picker, and handle() routes
 * its result by currentClick. Commit checks the reason, both times, the approver and the time
 * order before askLeave() sends the request. On success it posts a Tag event to the default
 * EventBus and finishes the host activity one second later.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.MyApplication;
import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.Tag;
import com.ixnolia.yxcloud.common.net.CommonSubscriber;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.common.widget.ActionSheet;
import com.ixnolia.yxcloud.common.widget.LoadingDialog;
import com.ixnolia.yxcloud.common.widget.time_picker.CustomDatePicker;
import com.ixnolia.yxcloud.home.interact_h_s.bean.TeacherBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AskLeaveFrag extends Fragment implements CustomDatePicker.ResultHandler {

    /**
     * Key set on the Tag that askLeave() posts to the default EventBus after the server reports
     * success.
     */
    public static final int TAG_KEY = 6;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_leave_reason)
    EditText etLeaveReason;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;

    /**
     * A single pattern, yyyy-MM-dd HH:mm:ss, both shows the current time and parses the picked
     * times in onCommitClick, so picker results must be brought to this shape by formatTime().
     */
    private SimpleDateFormat simpleDateFormat;
    private String formatTimeNow;
    private CustomDatePicker customDatePicker;
    /**
     * -1 until a time field is tapped, 0 for start and 1 for end; handle() fills only the field
     * this value names and ignores the picker result while it is still -1.
     */
    private int currentClick = -1;
    /**
     * startTime and endTime stay null until the picker returns, even though the text views already
     * show the current time, so commit refuses an untouched form.
     */
    private String startTime;
    private String endTime;
    /**
     * Captured once in onCreate; commit compares the start time against this moment, not against
     * the time of the commit tap.
     */
    private long currentTime;
    /**
     * Filled in onCommitClick and read later by askLeave(), so it always holds the reason text as
     * of the last commit.
     */
    private String inputText;
    /**
     * Holds the chosen label itself, not an index, and is sent unchanged as the leave type to
     * createLeave.
     */
    private String leave_type;
    private final String[] leaveTypeArray = {"事假", "病假"};

    /**
     * Filled by getClazzTeacher(); its order is the button order of the approver sheet, so a sheet
     * index selects the matching teacher.
     */
    private List<TeacherBean> teacherBeen = new ArrayList<>();
    private TeacherBean selectedTeacher;
    private H_S_Service service;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatTimeNow = simpleDateFormat.format(date);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ask_leave, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // service and loadingDialog must both be set before getClazzTeacher() runs below, since it
        // uses both at once.
        service = H_S_Manager.getInstance().getService();
        leave_type = leaveTypeArray[0];
        tvLeaveType.setText(leave_type);

        // Only display text: startTime and endTime remain null here.
        tvStartTime.setText(formatTimeNow);
        tvEndTime.setText(formatTimeNow);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The picker is bounded to the whole current calendar year, from January 1 at 00:00 to
        // December 31 at 23:59.
        customDatePicker = new CustomDatePicker(getActivity(), this,
                currentYear + "-01-01 00:00",
                currentYear + "-12-31 23:59");
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(false);

        getClazzTeacher();
    }

    /**
     * 选择请假类型
     */
    ActionSheet.ActionSheetListener actionSheetListenerLeaveType = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // The sheet was built from leaveTypeArray, so the button index maps straight back into
            // it.
            leave_type = leaveTypeArray[index];
            tvLeaveType.setText(leave_type);
        }
    };

    @OnClick(R.id.tv_leave_type)
    public void onLeaveTypeClick() {
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(leaveTypeArray)
                .setCancelableOnTouchOutside(true)
                .setListener(actionSheetListenerLeaveType)
                .show();
    }


    /**
     * 选择审批老师
     */
    ActionSheet.ActionSheetListener actionSheetListenerApprover = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
            // The size check avoids indexing an empty list, which occurs when the teacher load
            // failed or returned nothing.
            if (teacherBeen.size() > 0) {
                selectedTeacher = teacherBeen.get(index);
                tvApprover.setText(selectedTeacher.getUserName());
            }
        }
    };

    @OnClick(R.id.tv_approver)
    public void onApproverClick() {
        // Names are copied in list order so the index handed to actionSheetListenerApprover
        // matches teacherBeen.
        String[] approverArray = new String[teacherBeen.size()];
        for (int i = 0; i < teacherBeen.size(); i++) {
            TeacherBean teacherBean = teacherBeen.get(i);
            approverArray[i] = teacherBean.getUserName();
        }
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(approverArray)
                .setCancelableOnTouchOutside(true)
                .setListener(actionSheetListenerApprover)
                .show();
    }

    @OnClick(R.id.tv_start_time)
    public void onStartTimeClick() {
        currentClick = 0;
        // The picker always opens at the time formatted in onCreate, not at a previously chosen
        // value.
        customDatePicker.show(formatTimeNow);
    }

    @OnClick(R.id.tv_end_time)
    public void onEndTimeClick() {
        currentClick = 1;
        customDatePicker.show(formatTimeNow);
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClick() {
        // Checks run in order and stop at the first failure: reason, start, end, approver, then
        // the time order.
        inputText = etLeaveReason.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(getActivity(), "请假原因不能为空!", Toast.LENGTH_SHORT).show();
        } else if (startTime == null) {
            CommonUtils.showShortToast(getActivity(), "请设置开始时间!");
        } else if (endTime == null) {
            CommonUtils.showShortToast(getActivity(), "请设置结束时间!");
        } else if (selectedTeacher == null) {
            CommonUtils.showShortToast(getActivity(), "请选择审批老师!");
        } else {
            try {
                // If parsing throws, the trace is printed and control falls through to askLeave().
                long start_time = simpleDateFormat.parse(startTime).getTime();
                long end_time = simpleDateFormat.parse(endTime).getTime();
                // Equal times are rejected too, so a zero-length leave fails here; for example,
                // start and end both at 08:30:00 give end_time == start_time.
                if (end_time <= start_time) {
                    CommonUtils.showShortToast(getActivity(), "结束时间不能小于开始时间!");
                    return;
                } else if (start_time <= currentTime) {
                    CommonUtils.showShortToast(getActivity(), "开始时间不能小于当前时间!");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            askLeave();
        }
    }

    public void getClazzTeacher() {
        loadingDialog.loadingStart("加载中...");
        // Clearing first keeps repeated calls from appending a second copy of the teachers.
        teacherBeen.clear();
        Observable<ComRepoWrapper<List<TeacherBean>>> clazzTeacherObservable = service.getClazzTeacher("Api",
                "Leave", "getClazzTeacher", MyApplication.AccountManager.getCY_UID());
        new CommonSubscriber<ComRepoWrapper<List<TeacherBean>>>(clazzTeacherObservable) {

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @Override
            protected void completedCallBack(ComRepoWrapper<List<TeacherBean>> listComRepoWrapper) {
                int code = listComRepoWrapper.getCode();
                String msg = listComRepoWrapper.getMsg();
                // A code of 0 means success; any other code shows the server message in the
                // dialog.
                if (code == 0) {
                    teacherBeen.addAll(listComRepoWrapper.getData());
                    if (!teacherBeen.isEmpty()) {
                        // Preselecting the first teacher means commit's approver check fails only
                        // when the list is empty or the load did not succeed.
                        selectedTeacher = teacherBeen.get(0);
                        tvApprover.setText(selectedTeacher.getUserName());
                    }
                    loadingDialog.loadingComplete("完成!");
                } else {
                    loadingDialog.loadingError(msg);
                }
            }
        }.execute();
    }

    private void askLeave() {
        loadingDialog.loadingStart("创建请假条...");
        // The request carries the user id, reason, both formatted times, the approver id and the
        // leave-type label.
        Observable<ResponseBody> leaveObservable = service.createLeave("Api",
                "Leave", "createLeave", MyApplication.AccountManager.getCY_UID(),
                inputText, startTime, endTime, selectedTeacher.getId(), leave_type);
        new CommonSubscriber<ResponseBody>(leaveObservable) {
            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("创建请假条出错!");
            }

            @Override
            protected void completedCallBack(ResponseBody responseBody) {
                try {
                    // The body is read as JSON; code comes from the top level and the message from
                    // the nested data object.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int code = jsonObject.optInt("code");
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    String message = dataObject.optString("message");
                    if (code == 0) {
                        loadingDialog.loadingComplete(message);
                        Tag tag = new Tag();
                        tag.setKey(AskLeaveFrag.TAG_KEY);
                        EventBus.getDefault().post(tag);
                        // The one-second delay lets the completion message show first;
                        // getActivity() is checked because the fragment may be detached by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) getActivity().finish();
                            }
                        }, 1000);
                    } else {
                        loadingDialog.loadingError(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    @Override
    public void handle(String time) {
        // Values other than 0 or 1 leave both times unchanged.
        switch (currentClick) {
            case 0:
                startTime = formatTime(time);
                tvStartTime.setText(startTime);
                break;
            case 1:
                endTime = formatTime(time);
                tvEndTime.setText(endTime);
                break;
        }
    }

    private String formatTime(String time) {
        // Appending ":00" gives a minute-precision time the seconds field simpleDateFormat
        // expects, so 08:30 becomes 08:30:00 and parses in onCommitClick.
        return time + ":00";
    }
}
