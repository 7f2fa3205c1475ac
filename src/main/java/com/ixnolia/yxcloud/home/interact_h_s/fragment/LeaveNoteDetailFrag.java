/*
 * Shows the details of a single leave request and, for one role and tab, lets the user approve or
 * reject it. onCreate takes the list item and tab index from the fragment arguments. onViewCreated
 * sets up the service and loading dialog and then starts getLeaveDetail, which fills the bound
 * views from the response. Choosing approve opens an action sheet, and the selected button sends a
 * decision through loadData. On success, loadData posts a Tag event and closes the host activity
 * after a short delay.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveBean;
import com.ixnolia.yxcloud.home.interact_h_s.bean.LeaveDetailsBean;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Manager;
import com.ixnolia.yxcloud.home.interact_h_s.service.H_S_Service;
import com.ixnolia.yxcloud.home.interact_h_s.ui.InteractCommonActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Receives the approve/reject choice from the action sheet it opens, through the
 * ActionSheetListener callbacks below.
 */
public class LeaveNoteDetailFrag extends Fragment implements ActionSheet.ActionSheetListener {
    /**
     * Key set on the Tag posted to EventBus after a successful approval, so subscribers can tell
     * this event apart from others.
     */
    public static final int TAG_KEY = 10;
    @BindView(R.id.tv_approve) TextView tvApprove;
    @BindView(R.id.tv_ask_student) TextView tvAskStudent;
    @BindView(R.id.tv_auditor) TextView tvAuditor;
    @BindView(R.id.tv_leave_content) TextView tvLeaveContent;
    @BindView(R.id.tv_leave_type) TextView tvLeaveType;
    @BindView(R.id.tv_class) TextView tvClass;
    @BindView(R.id.tv_leave_summary) TextView tvLeaveSummary;
    @BindView(R.id.tv_leave_history) TextView tvLeaveHistory;
    @BindView(R.id.ll_leave_data) LinearLayout llLeaveData;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.tv_check_status) TextView tvCheckStatus;
    @BindView(R.id.tv_apply_for_time) TextView tvApplyForTime;

    private LoadingDialog loadingDialog;
    /**
     * The list item this screen was opened for; its id is used for both the detail request and the
     * approval request.
     */
    private LeaveBean.ListBean leaveBean;
    /**
     * Index passed in with the item; only the value 1, together with role 1, enables the approve
     * button and the leave summary.
     */
    private Integer currentIndex;
    private H_S_Service service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "tag" argument must hold a Tag whose obj is a LeaveBean.ListBean and whose attach
        // object is an Integer, or these casts fail.
        Tag tag =(Tag) getArguments().getSerializable("tag");
        leaveBean = (LeaveBean.ListBean) tag.getObj();
        currentIndex = (Integer) tag.getAttachObject();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent container, and ButterKnife then fills the @BindView fields from
        // this view before any of them are used.
        View view = inflater.inflate(R.layout.frag_leave_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service and the dialog must be assigned before getLeaveDetail runs, because that
        // method uses both of them.
        service = H_S_Manager.getInstance().getService();
        // Uses the same role-and-index condition as the summary block in completedCallBack, so the
        // approve button and the summary appear together.
        if(MyApplication.AccountManager.getROLE() == 1 && currentIndex == 1)
            tvApprove.setVisibility(View.VISIBLE);

        loadingDialog = new LoadingDialog(getActivity());

        getLeaveDetail();

    }

    @OnClick(R.id.tv_approve) public void onApproveClick(){
        // The two other-button titles map to indexes 0 and 1 in onOtherButtonClick, so changing
        // their order changes which decision is sent.
        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("批准", "不批准")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Dismissing or cancelling the sheet sends no request.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index, String text) {
        // Index 0, the first title, sends "1" and index 1 sends "0"; any other index does nothing.
        switch (index) {
            case 0:
                loadData("1");
                break;
            case 1:
                loadData("0");
                break;
        }
    }


    public void getLeaveDetail(){
        loadingDialog.loadingStart("加载...");
        // The last two arguments are "1" and Integer.MAX_VALUE converted to the decimal string
        // "2147483647".
        Observable<ComRepoWrapper<LeaveDetailsBean>> observable =
                service.getLeaveDetail("Api","Leave","leaveDetail",
                        leaveBean.getId(),"1",String.valueOf(Integer.MAX_VALUE));
        new CommonSubscriber<ComRepoWrapper<LeaveDetailsBean>>(observable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("加载出错!");
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            protected void completedCallBack(ComRepoWrapper<LeaveDetailsBean> wrapper) {
                int code = wrapper.getCode();
                String msg = wrapper.getMsg();
                // A code of 0 means the data can be read; any other code shows the server's msg as
                // the error text.
                if(code == 0){
                    final LeaveDetailsBean leaveDetailsBeen = wrapper.getData();
                    LeaveDetailsBean.LeaveDetailBean leaveDetail =
                            leaveDetailsBeen.getLeaveDetail();

                    tvAskStudent.setText(leaveDetail.getStu_name());
                    tvAuditor.setText(leaveDetail.getAudit_name());
                    tvLeaveContent.setText(leaveDetail.getContent());
                    tvLeaveType.setText(leaveDetail.getLeave_type());
                    tvClass.setText(leaveDetail.getClass_name());
                    tvStartTime.setText(leaveDetail.getBegin_time());
                    tvEndTime.setText(leaveDetail.getEnd_time());
                    String status = leaveDetail.getAudit_status();
                    // Status 0, 1 and 2 map to the three labels; any other number leaves the
                    // status view unchanged.
                    switch (Integer.parseInt(status)){
                        case 0:
                            tvCheckStatus.setText("未审核");
                            break;
                        case 1:
                            tvCheckStatus.setText("批准");
                            break;
                        case 2:
                            tvCheckStatus.setText("未批准");
                            break;
                    }
                    // The application time comes from the list item passed in, not from the detail
                    // response.
                    tvApplyForTime.setText(leaveBean.getCreate_time());

                    if(currentIndex == 1 && MyApplication.AccountManager.getROLE() == 1){
                        llLeaveData.setVisibility(View.VISIBLE);
                        // For example, illness count 2 and business count 1 produce the text with
                        // 2 before the sick-leave word and 1 before the personal-leave word.
                        String summaryStr = "该同学本学期已经请了" + leaveDetailsBeen.getIllnessCount() + "次病假"
                                +leaveDetailsBeen.getBusinessCount() + "事假";
                        tvLeaveSummary.setText(summaryStr);
                        tvLeaveHistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tag tag = new Tag();
                                // Opens InteractCommonActivity with key 13 and the leave list
                                // taken from this same response.
                                tag.setKey(13);
                                //noinspection unchecked
                                tag.setObj(leaveDetailsBeen.getLeaveList());
                                CommonUtils.goTo(getActivity(), InteractCommonActivity.class, tag);
                            }
                        });
                    }
                    loadingDialog.loadingComplete("加载成功!");
                }else{
                    loadingDialog.loadingError(msg);
                }
            }
        }.execute();
    }
    public void loadData(String allow){
        loadingDialog.loadingStart("审批中...");
        // The current account's id is sent with the decision, where allow is "1" or "0" as chosen
        // in onOtherButtonClick.
        Observable<ResponseBody> observable =
                service.approveLeave("Api","Leave","approveLeave",
                        leaveBean.getId(), MyApplication.AccountManager.getCY_UID(),allow);

        new CommonSubscriber<ResponseBody>(observable){

            @Override
            protected void errorCallBack(Throwable e) {
                loadingDialog.loadingError("审批出错!");

            }

            @Override
            protected void completedCallBack(ResponseBody body) {
                try {
                    // The raw body is read once and parsed by hand here, unlike the wrapped
                    // response in getLeaveDetail.
                    JSONObject root = new JSONObject(body.string());
                    int code = root.optInt("code");
                    String msg = root.optString("msg");

                    if(code == 0){
                        JSONObject data = root.optJSONObject("data");
                        // The success message is read from data.mesage, spelled as the response
                        // key, and shown in the loading dialog.
                        String mesage = data.optString("mesage");
                        loadingDialog.loadingComplete(mesage);
                        // Waits 1500 ms so the message stays visible, then broadcasts the TAG_KEY
                        // event and closes the activity if the fragment is still attached.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Tag tag = new Tag();
                                tag.setKey(TAG_KEY);
                                EventBus.getDefault().post(tag);
                                if (getActivity() != null) getActivity().finish();
                            }
                        }, 1500);

                    }else{
                        loadingDialog.loadingError(msg);
                    }
                } catch (JSONException e) {
                    // Read and parse failures are only printed to the stack trace.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
